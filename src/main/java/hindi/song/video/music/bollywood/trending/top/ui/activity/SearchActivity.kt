/*
 * Runs a video search screen: the toolbar's text field takes keywords, and pressing Enter or the
 * keyboard's search action sends them to the presenter for a first page of results. Scrolling to
 * the end of the list asks the presenter for more pages with the same keywords. The presenter
 * answers through the view methods at the bottom, which append videos or switch the empty view
 * between empty and error states. The presenter is attached when the activity is constructed and
 * detached in onDestroy.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.startapp.android.publish.adsCommon.StartAppAd

import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseActivity
import hindi.song.video.music.bollywood.trending.top.mvp.contract.SearchContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import hindi.song.video.music.bollywood.trending.top.mvp.presenter.SearchPresenter
import hindi.song.video.music.bollywood.trending.top.showToast
import hindi.song.video.music.bollywood.trending.top.ui.adapter.VideoAdapter
import hindi.song.video.music.bollywood.trending.top.utils.CleanLeakUtils
import hindi.song.video.music.bollywood.trending.top.utils.ViewUtil
import hindi.song.video.music.bollywood.trending.top.view.EmptyView
import hindi.song.video.music.bollywood.trending.top.view.TextChanger
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.OnLoadMoreListener
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.RecyclerViewLoadMoreScroll

import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(), SearchContract.View {

    private val mPresenter by lazy { SearchPresenter() }
    private lateinit var layoutManager: LinearLayoutManager
    // This list is handed to the adapter when the adapter is first created.
    private var videos = ArrayList<VideoBean>()
    private val mAdapter by lazy { VideoAdapter(this, videos,R.layout.video_item) }
    // Holds the trimmed text of the last submitted search; every later page request reuses it.
    private var keyWords: String? = null
    // Created in initView; setVideoList dereferences it with !!, so initView must run before any
    // results are delivered.
    private var scrollListener: RecyclerViewLoadMoreScroll? = null

    // Reading mPresenter here forces the lazy presenter to be built and bound to this view at
    // construction, before initView runs.
    init {
        mPresenter.attachView(this)
    }


    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {finish()}
        })
        toolbar.inflateMenu(R.menu.menu_search)
        mRecyclerView.adapter = mAdapter
        layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager
        scrollListener = RecyclerViewLoadMoreScroll(layoutManager)
        // Each further page is requested with the words of the search shown.
        scrollListener!!.setOnLoadMoreListener(object : OnLoadMoreListener{ override fun onLoadMore() { mPresenter.loadMoreData(Constants.APP_IDS, keyWords!!) }})
        mRecyclerView.addOnScrollListener(scrollListener!!)
        setMLayoutStatusView(emptyView)
        toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener{override fun onMenuItemClick(item: MenuItem): Boolean { openKeyBord(searchEditText, applicationContext); return true }})
        searchEditText.addTextChangedListener(object : TextChanger {override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}})
        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The event is null for soft-keyboard actions and non-null for key presses, so a
                // hardware Enter is caught here and the search action by actionId.
                val hasActionEnter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                if (hasActionEnter || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The Enter key's release comes here too: it is consumed, and only its press
                    // searches.
                    if (event?.action == KeyEvent.ACTION_UP) return true
                    keyWords = searchEditText.text.toString().trim()
                    // Because the text is trimmed first, input of only spaces becomes empty, shows
                    // the toast and sends no request.
                    if (keyWords.isNullOrEmpty()) { showToast(getString(R.string.no_keywords)) }
                    else { mPresenter.getVideoList(Constants.APP_IDS, keyWords!!);
                        // Existing results are cleared so that the new search's videos are not
                        // appended after the previous search's.
                        mAdapter.empty()
                        closeSoftKeyboard()
                    }
                    return true
                }
                return false
            }
        })
        // Places the cursor after any text already in the field.
        searchEditText.setSelection(searchEditText.text.toString().length)
        searchEditText.requestFocus()
        // Hides the field's cursor drawable.
        ViewUtil.clearCursorDrawable(searchEditText)
        emptyView.setMode(EmptyView.MODE_SEARCH)
    }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_search
    }

    override fun start() {
    }

    override fun closeSoftKeyboard() {
        closeKeyBord(searchEditText, applicationContext)
    }

    override fun setVideoList(videoList: ArrayList<VideoBean>) {
        // The scroll listener is told that the pending page has arrived before the new videos are
        // appended.
        scrollListener!!.setLoaded()
        mAdapter.addData(videoList)
    }

    override fun showError(errorMsg: String) {
        emptyView.visibility = View.VISIBLE
        emptyView.setMode(EmptyView.MODE_ERROR)
    }

    override fun showLoading() {
        emptyView.visibility = View.GONE
        // Hiding the empty view and showing a StartApp ad is all this loading state does.
        StartAppAd.showAd(this)
    }

    override fun dismissLoading() {
        // Only the progress bar is hidden here.
        progressBar.visibility = View.GONE
    }

    override fun setEmptyView() {
        emptyView.visibility = View.VISIBLE
        emptyView.setMode(EmptyView.MODE_EMPTY)
    }

    override fun onDestroy() {
        // The input method manager leak cleanup runs before super.onDestroy. The presenter is
        // detached only after the activity itself is torn down.
        CleanLeakUtils.fixInputMethodManagerLeak(this)
        super.onDestroy()
        mPresenter.detachView()
    }
}
