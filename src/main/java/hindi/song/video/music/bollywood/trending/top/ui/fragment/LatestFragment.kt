/*
 * Shows a vertical, paged list of videos as the View side of LatestContract, with LatestPresenter
 * doing the fetching. The presenter is attached when the fragment is constructed and released in
 * onDestroy. initView connects the RecyclerView, the adapter and a scroll listener whose
 * onLoadMore asks the presenter for the next page. lazyLoad clears the list and requests the first
 * page. Every page, first or later, comes back through setVideoList and is appended, while
 * showLoading, dismissLoading and showError switch between the progress bar and the empty view.
 */
package hindi.song.video.music.bollywood.trending.top.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseFragment
import hindi.song.video.music.bollywood.trending.top.mvp.contract.LatestContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import hindi.song.video.music.bollywood.trending.top.mvp.presenter.LatestPresenter
import hindi.song.video.music.bollywood.trending.top.ui.adapter.VideoAdapter
import hindi.song.video.music.bollywood.trending.top.view.EmptyView
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.OnLoadMoreListener
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.RecyclerViewLoadMoreScroll
import kotlinx.android.synthetic.main.fragment_latest.*

/**
 * 最新视频
 */
class LatestFragment : BaseFragment(), LatestContract.View {

    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: RecyclerViewLoadMoreScroll? = null
    // First read in the init block below, so the presenter exists and is attached as soon as the
    // fragment object is created, before any view is built.
    private val mPresenter by lazy { LatestPresenter() }

    private var videos = ArrayList<VideoBean>()

    // Built from the host activity on first read and null if there is no activity at that moment;
    // the !! uses below assume the first read, in initView, happens while attached.
    private val mAdapter by lazy {
        activity?.let { VideoAdapter(it, videos, R.layout.video_item) }
    }

    init {
        mPresenter.attachView(this)
    }

    override fun getLayoutId() = R.layout.fragment_latest

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        layoutManager = LinearLayoutManager(activity)
        mRecyclerView.layoutManager = layoutManager

        //滑动监听
        scrollListener = RecyclerViewLoadMoreScroll(layoutManager)
        scrollListener!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The first load and every further page request pass the same Constants.APP_IDS.
                mPresenter.loadMoreData(Constants.APP_IDS)
            }
        })
        mRecyclerView.addOnScrollListener(scrollListener!!)

        mLayoutStatusView = emptyView
    }

    override fun lazyLoad() {
        // Emptying first means that if lazyLoad runs again, the list restarts from the first page
        // instead of holding a second copy of it.
        mAdapter!!.empty()
        mPresenter.getVideoList(Constants.APP_IDS)
    }

    companion object {
        fun getInstance(): LatestFragment {
            val fragment =
                LatestFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun setVideoList(videoList: ArrayList<VideoBean>) {
        // scrollListener is only assigned in initView, so results must not arrive before the view
        // is set up; the page is added through addData, not swapped in.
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
        // Releases the presenter that init attached.
        mPresenter.detachView()
        super.onDestroy()
    }

}
