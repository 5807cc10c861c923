/*
 * Checks when launching MainActivity shows the rate dialog, by launching it several times and
 * rewriting the stored first-launch time between launches. Launches add up within the one test, so
 * the order of the calls decides which launch is expected to show the dialog.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.content.Context
import hindi.song.video.music.bollywood.trending.top.AppTest
import hindi.song.video.music.bollywood.trending.top.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class RatePromptTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Clearing earlier dialogs first means getLatestAlertDialog gives null unless this very launch
     * showed one.
     */
    private fun launch(): ShadowAlertDialog? {
        ShadowAlertDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it) }
    }

    /**
     * Sets first_launch to days × 86400000 ms before now plus one second more; with days = 1 that
     * is 86,401,000 ms ago, just past one day. commit() writes synchronously, so the next launch
     * reads the new value.
     */
    private fun firstLaunchDaysAgo(days: Int) = app.getSharedPreferences("rate_this_app_stand_in", Context.MODE_PRIVATE)
            .edit().putLong("first_launch", System.currentTimeMillis() - days * 86400000L - 1000).commit()

    @Test
    fun promptOnlyAfterThreeLaunchesAndOneDay() {
        assertNull(launch())
        firstLaunchDaysAgo(1)
        assertNull(launch())
        // The second launch already had a first launch over a day ago and showed nothing, so the
        // third launch shows the dialog only because the launch count has also been reached.
        assertEquals(app.getString(R.string.rate_this_app_content), launch()!!.message.toString())
        firstLaunchDaysAgo(0)
        // Moving the first launch back to about a second ago stops the dialog from showing again
        // on the fourth launch.
        assertNull(launch())
    }
}
