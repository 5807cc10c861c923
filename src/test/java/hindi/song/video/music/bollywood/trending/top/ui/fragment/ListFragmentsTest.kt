/*
 * Checks the category, trending and newest tabs of MainActivity: a first page of ten rows, further
 * pages on scroll, the category tap that opens the detail screen, and the error view when the
 * server is stopped. tab() builds a fresh activity and selects the tab, rows() reduces the
 * adapter's items to ids whatever their bean type, and more() triggers one page load and waits for
 * it.
 */
package hindi.song.video.music.bollywood.trending.top.ui.fragment

import android.os.Looper.getMainLooper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import hindi.song.video.music.bollywood.trending.top.AppTest
import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoryBean
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import hindi.song.video.music.bollywood.trending.top.ui.activity.CategoryDetailActivity
import hindi.song.video.music.bollywood.trending.top.ui.activity.MainActivity
import hindi.song.video.music.bollywood.trending.top.view.EmptyView
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.adapter.CommonAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ListFragmentsTest : AppTest() {

    /**
     * Each call builds a new MainActivity, so every tab starts from a fresh load rather than from
     * a hidden fragment.
     */
    private fun tab(item: Int, tag: String): Fragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = item
        shadowOf(getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag(tag)!!
    }

    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
    /**
     * Any item that is not a VideoBean is cast to CategoryBean; an item of a third type would
     * throw ClassCastException.
     */
    private fun Fragment.rows() = (list().adapter as CommonAdapter<*>).mData.map { if (it is VideoBean) it.id.toInt() else (it as CategoryBean).id }

    /** Scrolls down to the end, up and down again: one page is asked for, and awaited. */
    private fun Fragment.more() {
        for (dy in intArrayOf(9999, -99, 99)) list().scrollBy(0, dy)
        val bar = requireView().findViewById<View>(R.id.progressBar)
        // The bar has to be visible right after the scrolls, with no idling, so the load must
        // begin during the scroll itself.
        assertEquals(View.VISIBLE, bar.visibility)
        idleUntil { bar.visibility == View.GONE }
    }

    @Test
    fun categoryGridPagesAndTapOpensDetail() {
        val f = tab(R.id.item_category, "category")
        idleUntil { f.rows().size == 10 }
        // Categories are laid out in a two-column grid.
        assertEquals(2, (f.list().layoutManager as GridLayoutManager).spanCount)
        f.more()
        // Ten rows plus two from the next page give categories 1 to 12 in id order.
        assertEquals((1..12).toList(), f.rows())
        // Scrolling back to the top lets row 0 be laid out again; findViewHolderForAdapterPosition
        // gives null for a row that is not bound.
        f.list().scrollBy(0, -9999)
        f.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(f.requireActivity()).nextStartedActivity
        assertEquals(CategoryDetailActivity::class.java.name, started.component!!.className)
        // Row 0 is category 1, "Romantic", which is passed on to the detail screen.
        assertEquals("Romantic", (started.getSerializableExtra(Constants.CATEGORY_DATA) as CategoryBean).name)
    }

    /**
     * order lists 30 ids: the first page is its first ten, and each of the two more() calls adds
     * ten more.
     */
    private fun checkVideoPages(item: Int, tag: String, order: List<Int>) {
        val f = tab(item, tag)
        idleUntil { f.rows().size == 10 }
        assertEquals(order.take(10), f.rows())
        f.more()
        f.more()
        assertEquals(order, f.rows())
    }

    @Test
    fun trendingPagesInPopularOrder() = checkVideoPages(R.id.item_trending, "popular",
            listOf(3, 13, 23, 14, 30, 18, 27, 17, 10, 25, 12, 2, 22, 8, 29, 6, 20, 11, 5, 28, 19, 15, 7, 4, 9, 16, 21, 24, 26, 1))

    @Test
    fun newestPagesInLatestOrder() = checkVideoPages(R.id.item_newest, "latest",
            listOf(4, 27, 28, 10, 30, 24, 21, 7, 12, 16, 22, 17, 3, 9, 1, 19, 26, 13, 2, 25, 8, 20, 15, 6, 18, 29, 23, 11, 5, 14))

    @Test
    fun listsShowErrorViewWithServerDown() {
        // The server is stopped before any tab loads; each tab must end with the error mode shown
        // and the progress bar hidden.
        Api.stop()
        for ((item, tag) in listOf(R.id.item_category to "category", R.id.item_trending to "popular", R.id.item_newest to "latest")) {
            val view = tab(item, tag).requireView()
            val empty = view.findViewById<EmptyView>(R.id.emptyView)
            idleUntil { empty.visibility == View.VISIBLE }
            assertEquals(EmptyView.MODE_ERROR, empty.mode)
            assertEquals(View.GONE, view.findViewById<View>(R.id.progressBar).visibility)
        }
    }
}
