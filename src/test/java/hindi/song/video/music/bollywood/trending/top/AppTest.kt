package hindi.song.video.music.bollywood.trending.top

import android.os.Looper
import apiserver.ApiServer
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Base of the app's tests: Robolectric, with the API stand-in running on loopback. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun startApi() = Api.start()

    /** Runs the main looper, where io results arrive, until [done] holds; fails after 5 s. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** One server per test JVM on one port, which Constants.BASE_URL and IMAGE_URL read once. */
    object Api {
        private var server: ApiServer? = null
        private var port = 0

        fun start() {
            if (server != null) return
            server = ApiServer.start(port)
            port = server!!.port()
            System.setProperty("api.base.url", "http://127.0.0.1:$port/api/")
            System.setProperty("image.base.url", "http://127.0.0.1:$port/vi/")
        }

        fun stop() {
            server?.stop()
            server = null
        }
    }
}
