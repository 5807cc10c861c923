// The start: runs the app under Robolectric, its host here, the way Android does. It starts the
// API stand-in on loopback, launches the manifest's launcher activity, follows each activity it
// starts, then prints what the screen shows and saves it as target/screen.png.
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun launch() {
        val server = ApiServer.start(0)
        System.setProperty("api.base.url", "http://127.0.0.1:${server.port()}/api/")
        System.setProperty("image.base.url", "http://127.0.0.1:${server.port()}/vi/")
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Run the main thread for five seconds of app time, starting each activity as it is asked for.
        repeat(50) {
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent!!.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            intent = shadowOf(activity).nextStartedActivity
        }
        val screen = activity!!
        val list = visible(screen.window.decorView).filterIsInstance<RecyclerView>().firstOrNull()
        // Pictures arrive on Glide's threads: idle until no row shows its placeholder (at most 5 s).
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && list != null && visible(list).any { it is ImageView && it.drawable is ColorDrawable }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        println("Activity: ${screen.javaClass.simpleName}")
        println("Toolbar title: ${(screen as? AppCompatActivity)?.supportActionBar?.title}")
        screen.findViewById<BottomNavigationView>(hindi.song.video.music.bollywood.trending.top.R.id.bottomNavigationView)?.let {
            println("Selected tab: ${it.menu.findItem(it.selectedItemId).title}")
        }
        list?.let { (0 until it.childCount).forEach { i -> println("Row: " + texts(it.getChildAt(i)).joinToString(" | ")) } }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // A picture's cross-fade starts at its first draw: draw, let it end, draw again.
        root.draw(Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to app/target/screen.png")
        server.stop()
    }

    private fun visible(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visible(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = visible(view).filterIsInstance<TextView>().map { it.text.toString() }
}
