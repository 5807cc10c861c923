/*
 * Pages through the videos returned for one category id and a title, and shows them in the
 * attached view. getVideoList begins a fresh query: it closes the soft keyboard, shows loading and
 * resets the page to 0. loadMoreData appends later pages without loading calls. A lazily built
 * CategoryModel serves both requests, and their subscriptions are handed to addSubscription.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.presenter

import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.base.BasePresenter
import hindi.song.video.music.bollywood.trending.top.mvp.contract.SearchSongContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoryModel

class SearchSongPresenter : BasePresenter<SearchSongContract.View>(),
    SearchSongContract.Presenter {

    private val categoryModel: CategoryModel by lazy { CategoryModel() }
    /**
     * Next page index for the current category and title. It is reset by getVideoList and
     * incremented after each page that is delivered.
     */
    private var page = 0
    private var countItemPresent = Constants.LIMIT_PAGE_API

    /**
     * The categoryId and title must match the preceding getVideoList call, since only the page
     * index is kept between calls.
     */
    override fun loadMoreData(categoryId: Int, title: String) {
        categoryModel.getVideoByCategoryId(page, Constants.LIMIT_PAGE_API, categoryId, title)
            ?.subscribe(
                {
                    mRootView?.apply {
                        // Records the size of the latest page, or 0 when data is null.
                        countItemPresent = it.data?.size ?: 0
                        setVideoList(it.data!!)
                        page += 1
                    }
                },
                {
                    mRootView?.showError(it.toString())

                })?.apply {
                addSubscription(this)
            }
    }

    override fun getVideoList(categoryId: Int, title: String) {
        checkViewAttached()
        mRootView?.apply {
            closeSoftKeyboard()
            showLoading()
        }
        page = 0
        categoryModel.getVideoByCategoryId(page, Constants.LIMIT_PAGE_API, categoryId, title)
            ?.subscribe(
                {
                    mRootView?.apply {
                        dismissLoading()
                        // With no results the counter stays at 0, so the view shows the empty
                        // state instead of a list.
                        if (it.data!!.isEmpty()) {
                            setEmptyView()
                        } else {
                            countItemPresent = it.data!!.size
                            setVideoList(it.data!!)
                            page += 1
                        }
                    }
                },
                {
                    mRootView?.apply {
                        dismissLoading()
                        showError(it.toString())
                    }
                }).let { addSubscription(it!!) }
    }
}
