/*
 * Drives AboutActivity's five rows under Robolectric and checks what each tap starts: the rate
 * dialog and its link, a share chooser, the other-apps link, a feedback mail once a mail app is
 * registered, and the disclaimer screen, whose close button finishes it. A second test turns on
 * activity checks, so the other-apps link needs its browser fallback.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import hindi.song.video.music.bollywood.trending.top.AppTest
import hindi.song.video.music.bollywood.trending.top.R
import kotlinx.android.synthetic.main.activity_about.*
import kotlinx.android.synthetic.main.activity_disclaimer.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AboutActivityTest : AppTest() {

    private val about by lazy { Robolectric.buildActivity(AboutActivity::class.java).setup().get() }

    /**
     * Idles before tapping so the rows are laid out, and after so the click's work has run.
     * Returns null when the tap started nothing.
     */
    private fun tap(row: Int): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        about.mRecyclerView.getChildAt(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(about).nextStartedActivity
    }

    /**
     * Registers a placeholder activity for the intent, so the package manager reports that
     * something can handle it.
     */
    private fun handle(intent: Intent) = shadowOf(about.packageManager).addResolveInfoForIntent(intent,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "x"; name = "x.A" } })

    @Test
    fun showsVersionAndRowsThatOpenTheirTargets() {
        assertEquals("v1.0", about.tvVersionName.text.toString())
        assertEquals(listOf(R.string.rate_app, R.string.share_app, R.string.other_apps, R.string.feedback_app, R.string.disclaimer_app).map { about.getString(it) },
                (0 until 5).map { about.mRecyclerView.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })

        // The rate row opens a dialog fragment tagged "rateus" rather than starting an activity.
        assertNull(tap(0))
        val dialog = (about.supportFragmentManager.findFragmentByTag("rateus") as DialogFragment).dialog as AlertDialog
        assertEquals("Rate Us", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button starts a view intent whose data is the rate link.
        assertEquals(about.getString(R.string.rate_app_link), shadowOf(about).nextStartedActivity.dataString)

        val chooser = tap(1)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(about.getString(R.string.app_android_link_title) + "\n" + about.getString(R.string.fanpage_link_title), send.getStringExtra(Intent.EXTRA_TEXT))

        assertEquals(about.getString(R.string.other_app_link), tap(2)!!.dataString)

        // With no mail app registered, the feedback tap starts nothing. After handle registers
        // one, the same tap starts the mail intent with the subject.
        assertNull(tap(3))
        handle(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + about.getString(R.string.contact_email))))
        assertEquals(about.getString(R.string.feedback_title), tap(3)!!.getStringExtra(Intent.EXTRA_SUBJECT))

        // The row starts DisclaimerActivity by explicit component. That activity is then built on
        // its own to test its close button.
        assertEquals(DisclaimerActivity::class.java.name, tap(4)!!.component!!.className)
        val disclaimer = Robolectric.buildActivity(DisclaimerActivity::class.java).setup().get()
        disclaimer.ivClose.performClick()
        assertTrue(disclaimer.isFinishing)
    }

    @Test
    fun otherAppsOpensBrowserWhenNoStoreApp() {
        // With activity checks on, starting an intent that nothing resolves throws, as on a
        // device.
        shadowOf(about.application).checkActivities(true)
        // Only the browsable form of the link is registered. The plain store intent therefore
        // fails, and the intent that gets started is the fallback's browsable one.
        handle(Intent(Intent.ACTION_VIEW, Uri.parse(about.getString(R.string.other_app_link))).addCategory(Intent.CATEGORY_BROWSABLE))
        assertTrue(tap(2)!!.hasCategory(Intent.CATEGORY_BROWSABLE))
    }
}
