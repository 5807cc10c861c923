/*
 * Shows a vertical, paged list of videos as the View side of PopularContract, with
 * PopularPresenter doing the fetching. The presenter is attached in the constructor's init block
 * and released in onDestroy. initView sets up the RecyclerView, the adapter and a scroll listener
 * whose onLoadMore asks the presenter for more items. lazyLoad clears the adapter and requests the
 * first page. Every result goes through setVideoList and is appended, and the loading and error
 * callbacks switch visibility between the progress bar and the empty view.
 */
package hindi.song.video.music.bollywood.trending.top.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseFragment
import hindi.song.video.music.bollywood.trending.top.mvp.contract.PopularContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import hindi.song.video.music.bollywood.trending.top.mvp.presenter.PopularPresenter
import hindi.song.video.music.bollywood.trending.top.ui.adapter.VideoAdapter
import hindi.song.video.music.bollywood.trending.top.view.EmptyView
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.OnLoadMoreListener
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.RecyclerViewLoadMoreScroll
import kotlinx.android.synthetic.main.fragment_popular.*

/**
 * 热门视频
 */
class PopularFragment : BaseFragment(), PopularContract.View {

    // Because init reads it, the presenter is created and attached when the fragment is
    // constructed, before any view exists.
    private val mPresenter by lazy { PopularPresenter() }
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: RecyclerViewLoadMoreScroll? = null

    private var videos = ArrayList<VideoBean>()

    // The adapter shares the videos list and is created on first read from the current activity;
    // with no activity it stays null, which the later !! calls would not tolerate.
    private val mAdapter by lazy {
        activity?.let { VideoAdapter(it, videos, R.layout.video_item) }
    }

    init {
        mPresenter.attachView(this)
    }

    override fun getLayoutId() = R.layout.fragment_popular

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        layoutManager = LinearLayoutManager(activity)
        mRecyclerView.layoutManager = layoutManager

        //滑动监听
        scrollListener =
            RecyclerViewLoadMoreScroll(layoutManager)
        scrollListener!!.setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore() {
                // Load-more requests use the same Constants.APP_IDS as the initial request in
                // lazyLoad.
                mPresenter.loadMoreData(Constants.APP_IDS)
            }
        })
        mRecyclerView.addOnScrollListener(scrollListener!!)

        mLayoutStatusView = emptyView
    }

    override fun lazyLoad() {
        // Clearing before the request keeps a repeated lazyLoad from stacking a new first page on
        // top of the old items.
        mAdapter!!.empty()
        mPresenter.getVideoList(Constants.APP_IDS)
    }

    override fun setVideoList(videoList: ArrayList<VideoBean>) {
        // Reached for both the initial page and load-more pages, and it needs initView to have
        // assigned scrollListener already; items are always added through addData.
        scrollListener!!.setLoaded()
        mAdapter!!.addData(videoList)
    }

    // errorMsg is not displayed; the empty view switches to its error mode instead.
    override fun showError(errorMsg: String) {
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

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter attached in init, after the base class's own onDestroy has run.
        mPresenter.detachView()
    }

    companion object {
        fun getInstance(): PopularFragment {
            val fragment =
                PopularFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
