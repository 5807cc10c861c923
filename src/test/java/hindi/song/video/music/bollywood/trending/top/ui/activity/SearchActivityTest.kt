/*
 * Drives the search screens by typing into searchEditText and firing the keyboard's search action,
 * then reads the ids the result adapter holds. Covers the prompt shown before any search, matches,
 * paging on scroll, blank input, words with no match, and a search limited to one category.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import hindi.song.video.music.bollywood.trending.top.AppTest
import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.MyApplication
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoryBean
import hindi.song.video.music.bollywood.trending.top.ui.adapter.VideoAdapter
import kotlinx.android.synthetic.main.activity_search.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class SearchActivityTest : AppTest() {

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    /**
     * Returns a lambda instead of the ids, because results arrive later; each call of it reads the
     * adapter's current rows.
     */
    private fun Activity.search(words: String): () -> List<Long> {
        searchEditText.setText(words)
        // Passing IME_ACTION_SEARCH runs the field's editor-action handling as if the search key
        // had been pressed.
        searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return { (mRecyclerView.adapter as VideoAdapter).mData.map { it.id } }
    }

    @Test
    fun promptsThenListsMatchesOverAppIdsAndMorePagesOnScroll() {
        val a = open()
        // Before any search the empty view is visible in mode 7; comparing pairs checks visibility
        // and mode together.
        assertEquals(View.VISIBLE to 7, a.emptyView.visibility to a.emptyView.mode)
        val love = a.search("love")
        // Six matches, fewer than a page, in exactly this order.
        idleUntil { love() == listOf(21L, 16L, 3L, 1L, 29L, 5L) }
        assertEquals(View.GONE, a.emptyView.visibility)
        val ids = a.search("a")
        // "a" matches enough videos to fill a whole first page of ten.
        idleUntil { ids().size == 10 }
        a.mRecyclerView.scrollBy(0, 10000)
        idleUntil { ids().size == 20 }
        // Twenty distinct ids means the second page repeats nothing from the first.
        assertEquals(20, ids().distinct().size)
    }

    @Test
    fun blankInputOnlyToastsAndUnmatchedWordsShowEmptyView() {
        val a = open()
        val ids = a.search("   ")
        // Blank input only shows the no_keywords toast.
        assertEquals(a.getString(R.string.no_keywords), ShadowToast.getTextOfLatestToast())
        // The empty view stays in mode 7, so the blank input started no search.
        assertEquals(View.VISIBLE to 7, a.emptyView.visibility to a.emptyView.mode)
        a.search("qawwali")
        // A search that matches nothing switches the empty view to mode 4.
        idleUntil { a.emptyView.visibility == View.VISIBLE && a.emptyView.mode == 4 }
        // The lambda from the blank search still reads the current adapter, so it shows the list
        // empty after the unmatched search.
        assertEquals(emptyList<Long>(), ids())
    }

    @Test
    fun searchInCategoryListsOnlyItsMatches() {
        val intent = Intent(MyApplication.getContext(), SearchSongActivity::class.java)
                .putExtra(Constants.CATEGORY_DATA, CategoryBean(1, "Romantic", "romantic.jpg"))
        val a = Robolectric.buildActivity(SearchSongActivity::class.java, intent).setup().get()
        // The hint names the category that was passed in.
        assertEquals("Search in Romantic", a.searchEditText.hint.toString())
        val ids = a.search("love")
        // Within category 1 only 3, 1 and 5 match; they are a subset of the six overall matches,
        // in the same relative order.
        idleUntil { ids() == listOf(3L, 1L, 5L) }
    }
}
