/*
 * Checks the playback screen: it opens from a tapped row of the Newest tab, plays full screen in
 * landscape, records the video in the watch history, and finishes when full screen ends; replaying
 * a video moves its history entry instead of adding a second one. history() reads every saved key,
 * sorts them and maps each to its stored video, so the list runs from the oldest key to the
 * newest.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.youtube.player.YouTubePlayerView
import hindi.song.video.music.bollywood.trending.top.AppTest
import hindi.song.video.music.bollywood.trending.top.Constants.FILE_WATCH_HISTORY_NAME
import hindi.song.video.music.bollywood.trending.top.Constants.VIDEO_DATA
import hindi.song.video.music.bollywood.trending.top.MyApplication
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import hindi.song.video.music.bollywood.trending.top.utils.WatchHistoryUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

class VideoActivityTest : AppTest() {

    private val ctx get() = MyApplication.getContext()

    /**
     * Keys are sorted as strings; timestamps of equal length such as "20000101000000" therefore
     * sort by time.
     */
    private fun history() = WatchHistoryUtils.getAll(FILE_WATCH_HISTORY_NAME, ctx).keys.sorted()
            .map { WatchHistoryUtils.getObject(FILE_WATCH_HISTORY_NAME, ctx, it) }

    /**
     * Only the id varies; the title and youtubeId are built from it and all other fields are zero.
     */
    private fun video(id: Long) = VideoBean(id, "v$id", Date(0), 0, 0f, 0, 0, 0, "yt$id")

    @Test
    fun tappedRowPlaysFullscreenInLandscapeIsSavedAndClosesOnLeavingFullscreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.item_newest
        var list: RecyclerView? = null
        // The latest fragment and its rows appear only after loading, so the lookup is repeated
        // until row 0 is bound.
        idleUntil {
            list = main.supportFragmentManager.findFragmentByTag("latest")?.view?.findViewById(R.id.mRecyclerView)
            list?.findViewHolderForAdapterPosition(0) != null
        }
        // Row 0 of the Newest tab is video 4, which is also the first id in the newest order
        // checked in ListFragmentsTest.
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        val video = intent.getSerializableExtra(VIDEO_DATA) as VideoBean
        assertEquals(4L, video.id)
        // Robolectric records the started intent but does not start the activity, so the test
        // builds it from that intent.
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        val player = activity.findViewById<YouTubePlayerView>(R.id.youTubePlayerView)
        // The player has to be given the tapped video's youtubeId.
        assertEquals(video.youtubeId, player.player.videoId)
        assertTrue(player.player.isFullscreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // Exactly one history entry, the video just played.
        assertEquals(listOf(video), history())
        assertFalse(activity.isFinishing)
        // The test treats a click on the player view as leaving full screen; after it the activity
        // must be finishing.
        player.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun replayIsStoredOnceUnderTheNewestKey() {
        // Video 1 is stored under the older of two keys one second apart, video 2 under the newer.
        WatchHistoryUtils.putObject(FILE_WATCH_HISTORY_NAME, ctx, video(1), "20000101000000")
        WatchHistoryUtils.putObject(FILE_WATCH_HISTORY_NAME, ctx, video(2), "20000101000001")
        Robolectric.buildActivity(VideoActivity::class.java,
                Intent(ctx, VideoActivity::class.java).putExtra(VIDEO_DATA, video(1))).setup()
        // After video 1 is played again the sorted history is [2, 1]: its old entry is gone and it
        // now lies under a key later than "20000101000001", so each video appears once.
        assertEquals(listOf(video(2), video(1)), history())
    }
}
