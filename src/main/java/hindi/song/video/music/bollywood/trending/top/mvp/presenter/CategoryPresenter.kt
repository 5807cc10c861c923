/*
 * Pages through the category list from CategoryModel and hands each batch to the attached view.
 * getCategoryList restarts at page zero. loadMoreData keeps requesting the page the previous
 * success left in page. Subscriptions go to the base presenter.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.presenter

import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.base.BasePresenter
import hindi.song.video.music.bollywood.trending.top.mvp.contract.CategoryContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoryModel

import io.reactivex.disposables.Disposable

class CategoryPresenter :
    BasePresenter<CategoryContract.View>(),
    CategoryContract.Presenter {
    private var page: Int = 0
    /**
     * Size of the most recent batch: 0 when its data was null, and Constants.LIMIT_PAGE_API before
     * any load.
     */
    private var countItemPresent: Int = Constants.LIMIT_PAGE_API
    private val categoryModel by lazy { CategoryModel() }
    override fun getCategoryList() {
        checkViewAttached()
        mRootView?.showLoading()
        // The reset happens before the request, so a fresh list always starts at page 0 no matter
        // how far loadMoreData had advanced.
        this.page = 0
        val disposable: Disposable? = categoryModel.getCategory(page, Constants.LIMIT_PAGE_API)
            ?.subscribe({
                mRootView?.apply {
                    dismissLoading()
                    countItemPresent = it.data?.size ?: 0
                    it.data ?: throw NullPointerException()
                    setCategoryList(it.data!!)
                    this@CategoryPresenter.page++
                }
            }, {
                mRootView?.apply {
                    dismissLoading()
                    showError(it.toString())
                }
            })
        addSubscription(disposable!!)
    }

    override fun loadMoreData() {
        mRootView?.showLoading()
        categoryModel.getCategory(page, Constants.LIMIT_PAGE_API)
            ?.subscribe({
                mRootView?.apply {
                    dismissLoading()
                    countItemPresent = it.data?.size ?: 0
                    // A null list throws here, and RxJava routes that to the error callback below,
                    // which shows the message.
                    it.data ?: throw NullPointerException()
                    setCategoryList(it.data!!)
                    this@CategoryPresenter.page++
                }
            }, {
                mRootView?.showError(it.toString())
            })
            ?.let { addSubscription(it) }
    }
}
