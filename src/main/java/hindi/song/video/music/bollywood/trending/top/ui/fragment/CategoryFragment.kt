/*
 * Displays a two-column grid of CategoryBean items supplied by a CategoryPresenter, acting as that
 * presenter's view. The presenter is attached when the fragment is constructed and detached in
 * onDestroy, so its callbacks can reach this fragment only in between. lazyLoad clears the adapter
 * and asks for the first list. Scrolling near the end triggers loadMoreData, and each batch that
 * comes back is appended through setCategoryList. The loading and error callbacks switch the
 * progress bar and the empty view on and off.
 */
package hindi.song.video.music.bollywood.trending.top.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseFragment
import hindi.song.video.music.bollywood.trending.top.mvp.contract.CategoryContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoryBean
import hindi.song.video.music.bollywood.trending.top.mvp.presenter.CategoryPresenter
import hindi.song.video.music.bollywood.trending.top.ui.adapter.CategoryAdapter
import hindi.song.video.music.bollywood.trending.top.view.EmptyView
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.OnLoadMoreListener
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.RecyclerViewLoadMoreScroll
import kotlinx.android.synthetic.main.fragment_category.*
import java.util.ArrayList

class CategoryFragment : BaseFragment(), CategoryContract.View {

    private val mPresenter: CategoryPresenter by lazy { CategoryPresenter() }

    private var categories = ArrayList<CategoryBean>()
    /**
     * The adapter is computed once on first access and then kept, so it is built around the
     * activity attached at that moment. It shares the categories list with this fragment.
     */
    private val mAdapter: CategoryAdapter? by lazy {
        activity?.let { CategoryAdapter(it, categories, R.layout.category_item) }
    }
    private var layoutManager: GridLayoutManager? = null
    private var scrollListener: RecyclerViewLoadMoreScroll? = null

    init {
        mPresenter.attachView(this)
    }

    companion object {
        fun getInstance(): CategoryFragment {
            val fragment = CategoryFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        layoutManager = GridLayoutManager(activity, 2)
        mRecyclerView.layoutManager = layoutManager
        // The scroll listener takes the layout manager assigned just above, so it must be created
        // after that manager.
        scrollListener = RecyclerViewLoadMoreScroll(layoutManager)
        scrollListener!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                mPresenter.loadMoreData()
            }
        })
        mRecyclerView.addOnScrollListener(scrollListener!!)
        setMLayoutStatusView(emptyView)
    }

    override fun lazyLoad() {
        // Clearing first means a reload does not place a fresh first batch after the old items,
        // because setCategoryList only appends.
        mAdapter!!.empty()
        mPresenter.getCategoryList()
    }

    override fun getLayoutId(): Int = R.layout.fragment_category

    override fun setCategoryList(categoryList: ArrayList<CategoryBean>) {
        // Tells the scroll listener that the load it requested has returned, then appends the
        // batch after the items already shown.
        scrollListener!!.setLoaded()
        mAdapter!!.addData(categoryList)
    }

    /**
     * The errorMsg text is not displayed; only the error mode of the empty view is shown.
     */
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
        mPresenter.detachView()
        super.onDestroy()
    }

}
