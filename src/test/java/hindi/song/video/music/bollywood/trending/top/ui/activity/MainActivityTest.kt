/*
 * Covers the start-up path and the main screen: the splash hands over to MainActivity after a
 * delay, the bottom navigation swaps fragments found by tag with one BaseFragment shown at a time,
 * the chosen tab survives recreation, the menu starts other activities, and back has to be pressed
 * twice to leave. Every test builds its own activity. Fragment changes and delayed posts run on
 * the main looper, so the tests idle it by hand after each action that queues work there.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import hindi.song.video.music.bollywood.trending.top.AppTest
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseFragment
import hindi.song.video.music.bollywood.trending.top.ui.fragment.CategoryFragment
import hindi.song.video.music.bollywood.trending.top.ui.fragment.HistoryFragment
import hindi.song.video.music.bollywood.trending.top.ui.fragment.LatestFragment
import hindi.song.video.music.bollywood.trending.top.ui.fragment.PopularFragment
import hindi.song.video.music.bollywood.trending.top.view.EmptyView
import kotlinx.android.synthetic.main.activity_splash.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MainActivityTest : AppTest() {

    @Test
    fun splashShowsVersionThenOpensMainAndFinishes() {
        // setup() takes the activity through create, start and resume, so work queued in those
        // callbacks is already posted.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("v1.0", splash.tvVersionName.text.toString())
        // Runs every main-looper post due within 2100 ms; the splash's delayed hand-over has to
        // fall inside that window or the next assertion finds no started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The splash must have finished itself after starting MainActivity.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun opensOnCategoryAndEachTabShowsItsFragmentReloadedOnReshow() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals("Hindi Video Songs", main.supportActionBar!!.title)
        // The category tab is the one selected on launch.
        assertEquals(R.id.item_category, nav.selectedItemId)
        val fragments = main.supportFragmentManager
        // Waits until the category list holds ten items, the first page, before any tab is
        // switched.
        idleUntil { fragments.findFragmentByTag("category")?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter?.itemCount == 10 }
        // mapOf keeps insertion order, so the category tab is visited last, after the other three;
        // the server is stopped only then, so it affects only the category reload.
        mapOf(R.id.item_trending to PopularFragment::class.java, R.id.item_newest to LatestFragment::class.java,
                R.id.item_history to HistoryFragment::class.java, R.id.item_category to CategoryFragment::class.java).forEach { (item, type) ->
            // Shown again, the category tab empties its list and asks the (now stopped) server anew.
            if (item == R.id.item_category) Api.stop()
            // Setting selectedItemId runs the item's selection handling as a tap would.
            nav.selectedItemId = item
            // Runs the fragment transaction that the selection queued.
            shadowOf(Looper.getMainLooper()).idle()
            // Hidden fragments remain in the manager; only one BaseFragment may be visible, and
            // anything that is not a BaseFragment is left out of the count.
            val shown = fragments.fragments.filter { it is BaseFragment && !it.isHidden }
            assertEquals(listOf(type), shown.map { it.javaClass })
        }
        val category = fragments.findFragmentByTag("category")!!.requireView()
        // Re-shown with the server stopped, the category tab ends with its empty view visible and
        // no rows, so the ten rows loaded earlier are not kept.
        idleUntil { category.findViewById<EmptyView>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(0, category.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun recreatedKeepsItsTabAndOneFragmentEach() {
        // The controller is kept so the same activity can be recreated through it.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.item_trending
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys the activity and builds a new one from its saved state; the trending
        // selection has to come back from that state.
        val main = controller.recreate().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(R.id.item_trending, nav.selectedItemId)
        nav.selectedItemId = R.id.item_history
        shadowOf(Looper.getMainLooper()).idle()
        // A second visible fragment of any kind, for example one created anew next to one restored
        // from saved state, would make this list longer than one.
        val shown = main.supportFragmentManager.fragments.filter { it is BaseFragment && !it.isHidden }
        assertEquals(listOf(HistoryFragment::class.java), shown.map { it.javaClass })
    }

    @Test
    fun menuOpensSearchAndAbout() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // clickMenuItem hands the item to the activity's options-item handling, which must start
        // the search screen.
        shadowOf(main).clickMenuItem(R.id.item_search)
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        shadowOf(main).clickMenuItem(R.id.item_about)
        assertEquals(AboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // onKeyDown is called directly; the first press only shows the exit_app toast and leaves
        // the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // No time passes between the two presses, so the second lands inside the two-second window
        // and must finish the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }
}
