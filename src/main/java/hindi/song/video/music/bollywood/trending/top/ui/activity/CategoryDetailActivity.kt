/*
 * Lists the videos of one category passed in through the intent, loading the first page in start
 * and further pages as the list scrolls. The presenter is attached during construction and
 * detached in onDestroy, and it reports back through the contract callbacks: showLoading and
 * dismissLoading toggle the progress bar, setVideoList appends a page to the adapter, and
 * showError switches the empty view into error mode. initData must run before initView and start,
 * since both read category.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseActivity
import hindi.song.video.music.bollywood.trending.top.mvp.contract.CategoryDetailContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoryBean
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import hindi.song.video.music.bollywood.trending.top.mvp.presenter.CategoryDetailPresenter
import hindi.song.video.music.bollywood.trending.top.startActivity
import hindi.song.video.music.bollywood.trending.top.ui.adapter.VideoAdapter
import hindi.song.video.music.bollywood.trending.top.view.EmptyView
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.OnLoadMoreListener
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.RecyclerViewLoadMoreScroll

import kotlinx.android.synthetic.main.activity_category_detail.*

class CategoryDetailActivity : BaseActivity() , CategoryDetailContract.View{

    private lateinit var category : CategoryBean
    private val mPresenter: CategoryDetailPresenter by lazy { CategoryDetailPresenter() }
    private lateinit var layoutManager: LinearLayoutManager
    private var scrollListener: RecyclerViewLoadMoreScroll? = null
    private var videos: ArrayList<VideoBean> = ArrayList()
    private val mAdapter: VideoAdapter by lazy {
        VideoAdapter(this, videos,R.layout.video_item)
    }

    // Runs at construction, which creates the lazy presenter and attaches this view before any
    // lifecycle callback, so the view is attached before start requests the first page.
    init {
        mPresenter.attachView(this)
    }

    override fun initData() {
        category = intent.getSerializableExtra(Constants.CATEGORY_DATA) as CategoryBean
    }

    override fun initView() {

        toolbar.title = category.name
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        mRecyclerView.adapter = mAdapter
        layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager
        scrollListener = RecyclerViewLoadMoreScroll(layoutManager)

        // Each load-more signal from the scroll listener asks the presenter for the next page of
        // the same category id.
        scrollListener!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                mPresenter.loadMoreData(category.id)
            }
        })

        mRecyclerView.addOnScrollListener(scrollListener!!)
        // Hands the empty view to the base class as the layout status view.
        setMLayoutStatusView(emptyView)
    }

    override fun start() {
        mPresenter.getVideoList(category.id)
    }

    override fun setVideoList(videoList: ArrayList<VideoBean>) {
        // setLoaded is called on each result before the page is appended; the listener must
        // already exist, so a result arriving before initView would throw.
        scrollListener!!.setLoaded()
        mAdapter.addData(videoList)
    }

    override fun showError(errorMsg: String) {
        // Error state: the empty view becomes visible in error mode and the progress bar is
        // hidden.
        emptyView.visibility = View.VISIBLE
        emptyView.setMode(EmptyView.MODE_ERROR)
        progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        emptyView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        progressBar.visibility = View.GONE
    }

    override fun layoutId(): Int {
        return R.layout.activity_category_detail
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search passes the current category on to SearchSongActivity and about opens
        // AboutActivity; in either case the base class result is returned.
        if (item.itemId == R.id.item_search)
        {
            val searchSongIntent = Intent(this, SearchSongActivity::class.java)
            searchSongIntent.putExtra(Constants.CATEGORY_DATA, category)
            startActivity(searchSongIntent)
        }
        else if(item.itemId == R.id.item_about)
            startActivity<AboutActivity>()

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Detaches the view before the base teardown runs, pairing the attach done in the init
        // block.
        mPresenter.detachView()
        super.onDestroy()
    }
}
