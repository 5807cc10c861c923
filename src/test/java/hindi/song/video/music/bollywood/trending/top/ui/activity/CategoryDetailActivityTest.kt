/*
 * Opens the category detail screen with an intent carrying a CategoryBean and checks, in one
 * ordered run, its title, the first page of video rows, the loading of a further page on scroll,
 * and the activities its two menu items start. The steps depend on each other: rows can only be
 * read once the first page is in the adapter, and the paged list is only compared after the
 * progress bar has hidden again.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import hindi.song.video.music.bollywood.trending.top.AppTest
import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoryBean
import hindi.song.video.music.bollywood.trending.top.ui.adapter.VideoAdapter
import kotlinx.android.synthetic.main.activity_category_detail.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class CategoryDetailActivityTest : AppTest() {

    @Test
    fun titledWithCategoryShowsItsVideosAndPagesOnScroll() {
        // The CATEGORY_DATA extra carries the category with id 1 and name "Romantic"; the action
        // bar title and the search screen's extra are both expected to show this same name.
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity::class.java)
                .putExtra(Constants.CATEGORY_DATA, CategoryBean(1, "Romantic", "romantic.jpg"))
        val a = Robolectric.buildActivity(CategoryDetailActivity::class.java, intent).setup().get()
        assertEquals("Romantic", a.supportActionBar!!.title)
        // Kept as a lambda so that each call reads the adapter and its mData afresh, seeing
        // whatever rows have been loaded by that time.
        val ids = { (a.mRecyclerView.adapter as VideoAdapter).mData.map { it.id.toInt() } }
        // Ten rows is one full first page.
        idleUntil { ids().size == 10 }
        // Rows: duration h:mm:ss or m:ss, then "<date> • <short view count>".
        fun row(i: Int, id: Int) = a.mRecyclerView.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString()
        // Rows 0 and 2 must already be laid out: findViewHolderForAdapterPosition gives null for a
        // row that is not bound, and the !! in row() would then throw.
        assertEquals(listOf("1:13:00", "Nov 2, 2018 • 725.3K views", "4:24", "Jul 7, 2018 • 350 views"),
                listOf(row(0, R.id.itemDurationView), row(0, R.id.itemAdditionalDetails), row(2, R.id.itemDurationView), row(2, R.id.itemAdditionalDetails)))
        // After these scrolls the progress bar must be visible at once, without idling, so the
        // page request has to start during the scroll itself.
        for (dy in intArrayOf(9999, -99, 99)) a.mRecyclerView.scrollBy(0, dy)
        assertEquals(View.VISIBLE, a.progressBar.visibility)
        idleUntil { a.progressBar.visibility == View.GONE }
        // Twelve ids, the first ten plus two from the next page, compared in the order the adapter
        // holds them.
        assertEquals(listOf(4, 10, 7, 12, 3, 9, 1, 2, 8, 6, 11, 5), ids())
        shadowOf(a).clickMenuItem(R.id.item_search)
        val search = shadowOf(a).nextStartedActivity
        assertEquals(SearchSongActivity::class.java.name, search.component!!.className)
        // The search screen gets the same category, so it can limit its search to it.
        assertEquals("Romantic", (search.getSerializableExtra(Constants.CATEGORY_DATA) as CategoryBean).name)
        shadowOf(a).clickMenuItem(R.id.item_about)
        assertEquals(AboutActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
