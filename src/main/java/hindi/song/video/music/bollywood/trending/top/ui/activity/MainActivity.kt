/*
 * Runs the app's main screen: a toolbar with search and about entries, a bottom navigation bar,
 * and four tab fragments that share one container. Selecting a tab calls switchFragment, which
 * hides every tab already created and then either shows the chosen one and asks it to lazyLoad, or
 * creates it and adds it under a fixed tag. onCreate uses those tags to take back the restored
 * fragments after recreation instead of adding copies. initView sets up the toolbar, the
 * navigation listeners and a rate prompt, and the back key must be pressed twice within two
 * seconds to finish.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kobakei.ratethisapp.RateThisApp
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseActivity
import hindi.song.video.music.bollywood.trending.top.showToast
import hindi.song.video.music.bollywood.trending.top.startActivity
import hindi.song.video.music.bollywood.trending.top.ui.fragment.CategoryFragment
import hindi.song.video.music.bollywood.trending.top.ui.fragment.HistoryFragment
import hindi.song.video.music.bollywood.trending.top.ui.fragment.LatestFragment
import hindi.song.video.music.bollywood.trending.top.ui.fragment.PopularFragment

class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {

    /**
     * Time in milliseconds of the last back press that only showed the toast. Starting at 0 makes
     * the first press always toast.
     */
    private var mExitTime: Long = 0
    /**
     * Each tab stays null until it is first selected. switchFragment then creates it, and
     * hideFragments skips the ones still null.
     */
    private var mHistoryFragment: HistoryFragment? = null
    private var mCategoryFragment: CategoryFragment? = null
    private var mPopularFragment: PopularFragment? = null
    private var mLatestFragment: LatestFragment? = null

    companion object {
        /**
         * Held in the companion object and never reassigned in this class, so a fresh start always
         * opens the category tab.
         */
        private var mIndex = R.id.item_category
    }

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun start() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // On recreation the fragment manager has restored the tabs, shown or hidden as they
            // were, and the bottom navigation restores its selection: take the tabs back by tag.
            mPopularFragment = supportFragmentManager.findFragmentByTag("popular") as PopularFragment?
            mLatestFragment = supportFragmentManager.findFragmentByTag("latest") as LatestFragment?
            mCategoryFragment = supportFragmentManager.findFragmentByTag("category") as CategoryFragment?
            mHistoryFragment = supportFragmentManager.findFragmentByTag("history") as HistoryFragment?
            return
        }

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)

        bottomNavigationView.selectedItemId = mIndex
        // If setting the selection has already reached onNavigationItemSelected, this second call
        // finds the fragment non-null and only shows it again, so no copy is added.
        switchFragment(mIndex)
    }

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setTitle(R.string.app_name)
        }

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView.setOnNavigationItemSelectedListener(this)
        bottomNavigationView.setOnNavigationItemReselectedListener(this)

        val config = RateThisApp.Config(1, 3)
        config.setMessage(R.string.rate_this_app_content)
        // The rate library's config is set here, before the two calls below that track launches
        // and may show the dialog.
        RateThisApp.init(config)

        // Monitor launch times and interval from installation
        RateThisApp.onCreate(this)
        // If the criteria is satisfied, "Rate this app" dialog will be shown
        RateThisApp.showRateDialogIfNeeded(this)
    }

    /**
     * position is a menu item id, not an index. An id no branch handles hides every tab and shows
     * none.
     */
    private fun switchFragment(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)
        // Example: on the first switch from category to history, category is hidden and a new
        // HistoryFragment is added with the tag "history". A later switch back shows category
        // again and calls its lazyLoad.
        when (position) {
            R.id.item_trending -> {
                if (mPopularFragment != null) {
                    transaction.show(mPopularFragment!!)
                    mPopularFragment!!.lazyLoad()
                } else {
                    mPopularFragment = PopularFragment.getInstance()
                    transaction.add(R.id.container, mPopularFragment!!, "popular")
                }
            }
            R.id.item_newest -> {
                if (mLatestFragment != null) {
                    transaction.show(mLatestFragment!!)
                    mLatestFragment!!.lazyLoad()
                } else {
                    mLatestFragment = LatestFragment.getInstance()
                    transaction.add(R.id.container, mLatestFragment!!, "latest")
                }
            }
            R.id.item_category -> {
                if (mCategoryFragment != null) {
                    transaction.show(mCategoryFragment!!)
                    mCategoryFragment!!.lazyLoad()
                } else {
                    mCategoryFragment = CategoryFragment.getInstance()
                    transaction.add(R.id.container, mCategoryFragment!!, "category")
                }
            }
            R.id.item_history -> {
                if (mHistoryFragment != null) {
                    transaction.show(mHistoryFragment!!)
                    mHistoryFragment!!.lazyLoad()
                } else {
                    mHistoryFragment = HistoryFragment.getInstance()
                    transaction.add(R.id.container, mHistoryFragment!!, "history")
                }
            }

        }
        // Allowing state loss keeps a switch made after the state was saved from throwing, but
        // that switch may be missing when the state is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * This also hides the fragment about to be chosen. Its show, later in the same transaction, is
     * applied after the hide, so it ends up visible.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (mPopularFragment != null) {
            transaction.hide(mPopularFragment!!)
        }
        if (mLatestFragment != null) {
            transaction.hide(mLatestFragment!!)
        }
        if (mHistoryFragment != null) {
            transaction.hide(mHistoryFragment!!)
        }
        if (mCategoryFragment != null) {
            transaction.hide(mCategoryFragment!!)
        }
    }

    /**
     * Because a reselect listener is registered, tapping the current tab does not reach
     * onNavigationItemSelected, so no transaction runs.
     */
    override fun onNavigationItemReselected(item: MenuItem) {

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_search) {
            startActivity<SearchActivity>()
        } else if (item.itemId == R.id.item_about) {
            startActivity<AboutActivity>()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Example: with mExitTime at 0, a press at 10000 ms differs by more than 2000, so it toasts
     * and stores 10000. A press at 11500 differs by 1500, so it finishes. Returning true keeps the
     * default back handling from running.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime <= 2000) {
                finish()
            } else {
                mExitTime = System.currentTimeMillis()
                showToast(getString(R.string.exit_app))
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returning true lets the bar mark the tapped item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        switchFragment(item.itemId)
        return true
    }
}
