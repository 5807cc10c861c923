/*
 * Fills the watch history directly through WatchHistoryUtils, then opens the History tab of
 * MainActivity and checks the listed videos and the EmptyView. The activity is built lazily once
 * per test, so every showHistory call in a test switches tabs on that same activity.
 */
package hindi.song.video.music.bollywood.trending.top.ui.fragment

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import hindi.song.video.music.bollywood.trending.top.AppTest
import hindi.song.video.music.bollywood.trending.top.Constants.FILE_WATCH_HISTORY_NAME
import hindi.song.video.music.bollywood.trending.top.MyApplication
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import hindi.song.video.music.bollywood.trending.top.ui.activity.MainActivity
import hindi.song.video.music.bollywood.trending.top.ui.adapter.VideoAdapter
import hindi.song.video.music.bollywood.trending.top.utils.WatchHistoryUtils
import hindi.song.video.music.bollywood.trending.top.view.EmptyView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

class HistoryFragmentTest : AppTest() {

    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /**
     * The key is a fixed prefix plus the id in two digits: id 7 gives "20240101000007". The ids
     * used here run from 0 to 24, so all keys have the same length and sort by id.
     */
    private fun watched(vararg ids: Long) = ids.forEach {
        WatchHistoryUtils.putObject(FILE_WATCH_HISTORY_NAME, MyApplication.getContext(),
                VideoBean(it, "v$it", Date(0), 0, 0f, 0, 0, 0, "yt$it"), "202401010000%02d".format(it))
    }

    /** Opens the History tab (again), which reloads it; returns its list and status view. */
    private fun showHistory(): Pair<VideoAdapter, EmptyView> {
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Switching to another tab first makes selecting History show the fragment again, which
        // reloads its list.
        nav.selectedItemId = R.id.item_category
        nav.selectedItemId = R.id.item_history
        shadowOf(Looper.getMainLooper()).idle()
        val view = main.supportFragmentManager.findFragmentByTag("history")!!.requireView()
        return view.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as VideoAdapter to view.findViewById(R.id.emptyView)
    }

    @Test
    fun listsWatchedVideosNewestFirstAtMostTwenty() {
        // Twenty-five entries, ids 0 to 24, each newer than the one before.
        watched(*LongArray(25) { it.toLong() })
        val (list, empty) = showHistory()
        // Newest first and at most twenty: ids 24 down to 5, leaving out 0 to 4.
        assertEquals((24L downTo 5L).toList(), list.mData.map { it.id })
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun showsEmptyViewWithoutHistoryAndErrorViewWithoutNetwork() {
        val (list, empty) = showHistory()
        // With no history the empty view is visible in mode 4.
        assertEquals(View.VISIBLE to 4, empty.visibility to empty.mode)
        watched(1)
        // With no active network, the next reload shows mode 0 and an empty list, even though one
        // entry is stored.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        showHistory()
        // The adapter and view from the first call are checked again, which holds only while the
        // fragment and its views stay the same objects across reloads.
        assertEquals(View.VISIBLE to 0, empty.visibility to empty.mode)
        assertEquals(0, list.itemCount)
    }
}
