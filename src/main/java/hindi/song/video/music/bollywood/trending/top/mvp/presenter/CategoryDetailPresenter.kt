/*
 * Fetches a category's videos from CategoryModel one page at a time and passes each batch to the
 * attached view. getVideoList sets page back to zero and starts the first request. loadMoreData
 * requests whatever page currently holds, so it continues from the last successful load. Both
 * methods register their subscription with the base presenter.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.presenter

import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.base.BasePresenter
import hindi.song.video.music.bollywood.trending.top.mvp.contract.CategoryDetailContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoryModel

import io.reactivex.disposables.Disposable

class CategoryDetailPresenter :
    BasePresenter<CategoryDetailContract.View>(),
    CategoryDetailContract.Presenter {
    /**
     * Zero-based index of the next page to request, for example 1 after the first batch arrives,
     * so the next loadMoreData asks for page 1.
     */
    private var page: Int = 0
    private var countItemPresent: Int = Constants.LIMIT_PAGE_API
    private val categoryModel by lazy { CategoryModel() }
    override fun getVideoList(categoryId: Int) {
        checkViewAttached()
        mRootView?.showLoading()
        this.page = 0
        val disposable: Disposable? = categoryModel.getVideoByCategoryId(page, Constants.LIMIT_PAGE_API, categoryId, null)
            ?.subscribe({
                mRootView?.apply {
                    dismissLoading()
                    countItemPresent = it.data?.size ?: 0
                    // Throwing inside onNext makes RxJava's lambda subscriber send the error to
                    // the error callback below, so a null list ends in showError.
                    it.data ?: throw NullPointerException()
                    setVideoList(it.data!!)
                    // This sits inside mRootView?.apply, so page advances only if a view was
                    // attached when the batch arrived.
                    this@CategoryDetailPresenter.page++
                }
            }, {
                mRootView?.apply {
                    dismissLoading()
                    showError(it.toString())
                }
            })
        addSubscription(disposable!!)
    }

    override fun loadMoreData(categoryId: Int) {
        mRootView?.showLoading()
        categoryModel.getVideoByCategoryId(
            page, Constants.LIMIT_PAGE_API, categoryId, null
        )
            ?.subscribe({
                mRootView?.apply {
                    dismissLoading()
                    countItemPresent = it.data?.size ?: 0
                    it.data ?: throw NullPointerException()
                    setVideoList(it.data!!)
                    this@CategoryDetailPresenter.page++
                }
            }, {
                mRootView?.showError(it.toString())
            })
            ?.let { addSubscription(it) }
    }

}
