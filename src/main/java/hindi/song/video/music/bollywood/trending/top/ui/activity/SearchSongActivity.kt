/*
 * Lets the user search for videos inside one category passed in the launching intent. Pressing
 * Enter or the search key sends the trimmed keywords and the category id to the presenter, and
 * scrolling near the end asks it for the next page of the same query. The presenter reports back
 * through the view callbacks, which append each page to the adapter or switch the empty view
 * between its search, error and empty modes. The category must be read before the views use its id
 * and name.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.startapp.android.publish.adsCommon.StartAppAd

import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseActivity
import hindi.song.video.music.bollywood.trending.top.mvp.contract.SearchSongContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoryBean
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import hindi.song.video.music.bollywood.trending.top.mvp.presenter.SearchSongPresenter
import hindi.song.video.music.bollywood.trending.top.showToast
import hindi.song.video.music.bollywood.trending.top.ui.adapter.VideoAdapter
import hindi.song.video.music.bollywood.trending.top.utils.CleanLeakUtils
import hindi.song.video.music.bollywood.trending.top.utils.ViewUtil
import hindi.song.video.music.bollywood.trending.top.view.EmptyView
import hindi.song.video.music.bollywood.trending.top.view.TextChanger
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.OnLoadMoreListener
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.RecyclerViewLoadMoreScroll

import kotlinx.android.synthetic.main.activity_search.*

class SearchSongActivity : BaseActivity(), SearchSongContract.View {

    // Created on first use, and then bound to this activity at construction time, before any
    // lifecycle callback runs.
    private val mPresenter by lazy { SearchSongPresenter() }
    // The same list object is handed to the adapter, which fills it page by page.
    private var videos: ArrayList<VideoBean> = ArrayList()
    private lateinit var category: CategoryBean
    // Stays null until the first search; it then holds the query that later pages reuse.
    private var keyWords: String? = null
    private val mAdapter: VideoAdapter by lazy { VideoAdapter(this, videos, R.layout.video_item) }
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: RecyclerViewLoadMoreScroll? = null

    init {
        mPresenter.attachView(this)
    }

    override fun start() {

    }

    override fun layoutId() = R.layout.activity_search
    override fun initData() {
        // The cast fails if the intent carries no category, so the activity must always be started
        // with a category extra.
        category = intent.getSerializableExtra(Constants.CATEGORY_DATA) as CategoryBean
    }

    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.inflateMenu(R.menu.menu_search)
        mRecyclerView.adapter = mAdapter
        layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager
        // The listener is built on the same layout manager the list uses, so its position checks
        // match what is on screen.
        scrollListener = RecyclerViewLoadMoreScroll(layoutManager)
        scrollListener!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Each further page uses the words and the category id of the search shown.
                mPresenter.loadMoreData(category.id, keyWords!!)
            }
        })
        mRecyclerView.addOnScrollListener(scrollListener!!)
        setMLayoutStatusView(emptyView)
        toolbar.setOnMenuItemClickListener {
            openKeyBord(searchEditText,applicationContext)
            true
        }
        searchEditText.addTextChangedListener(object : TextChanger {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Because && binds tighter than ||, the branch runs for a hardware Enter key event or for
        // the IME search action with no event.
        searchEditText.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The Enter key's release comes here too: it is consumed, and only its press searches.
                if (event?.action == KeyEvent.ACTION_UP) return@setOnEditorActionListener true
                // A query made only of spaces trims to empty and gets the toast below instead of a
                // request.
                keyWords = searchEditText.text.toString().trim()
                if (keyWords.isNullOrEmpty()) {
                    showToast(getString(R.string.no_keywords))
                } else {
                    mPresenter.getVideoList(category.id, keyWords!!)
                    // Clearing the adapter drops the previous query's results, so the pages that
                    // setVideoList appends belong to the new search.
                    mAdapter.empty()
                    closeSoftKeyboard()
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Puts the cursor after any text already in the field.
        searchEditText.setSelection(searchEditText.text.toString().length)
        searchEditText.requestFocus()
        // For example, a category named Dance gives a hint of the search string followed by " in
        // Dance".
        searchEditText.hint = getString(R.string.search) + " in " + category.name
        ViewUtil.clearCursorDrawable(searchEditText)
        emptyView.setMode(EmptyView.MODE_SEARCH)
    }

    override fun closeSoftKeyboard() {
        closeKeyBord(searchEditText, applicationContext)
    }

    // Marks the scroll listener as loaded first, then appends the page, so the first page and
    // every later page go through the same path.
    override fun setVideoList(videoList: ArrayList<VideoBean>) {
        scrollListener!!.setLoaded()
        mAdapter.addData(videoList)
    }

    override fun showError(errorMsg: String) {
        emptyView.visibility = View.VISIBLE
        emptyView.setMode(EmptyView.MODE_ERROR)
    }

    // Hides any earlier empty or error state when a request starts, and shows an interstitial ad.
    override fun showLoading() {
        emptyView.visibility = View.GONE
        StartAppAd.showAd(this)
    }

    override fun dismissLoading() {
        progressBar.visibility = View.GONE
    }

    override fun setEmptyView() {
        emptyView.visibility = View.VISIBLE
        emptyView.setMode(EmptyView.MODE_EMPTY)
    }

    // The input method leak cleanup runs before super.onDestroy, and the presenter is detached
    // afterwards so it stops calling back into this view.
    override fun onDestroy() {
        CleanLeakUtils.fixInputMethodManagerLeak(this)
        super.onDestroy()
        mPresenter.detachView()
    }
}
