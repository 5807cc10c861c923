/*
 * Loads the latest videos for a list of app ids from VideoModel, one page at a time, and passes
 * each batch to the attached view. getVideoList starts at page zero. loadMoreData reuses the page
 * counter, which only a successful delivery to an attached view increments. The same appId list
 * should be passed to both calls so that later pages continue the same query.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.presenter

import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.base.BasePresenter
import hindi.song.video.music.bollywood.trending.top.mvp.contract.LatestContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoModel

import io.reactivex.disposables.Disposable

class LatestPresenter :
    BasePresenter<LatestContract.View>(),
    LatestContract.Presenter {
    private var page: Int = 0
    private var countItemPresent: Int = Constants.LIMIT_PAGE_API
    private val videoModel by lazy { VideoModel() }
    override fun getVideoList(appId: ArrayList<Int>) {
        checkViewAttached()
        mRootView?.showLoading()
        // A full reload starts again at page zero even after several loadMoreData calls.
        this.page = 0
        val disposable: Disposable? = videoModel.getLatestVideo(page, Constants.LIMIT_PAGE_API, appId, null)
            ?.subscribe({
                mRootView?.apply {
                    dismissLoading()
                    // For example, 0 if data is null and otherwise the batch size, even when the
                    // batch is shorter than the page limit.
                    countItemPresent = it.data?.size ?: 0
                    // An exception thrown in onNext reaches the error callback below through
                    // RxJava, so the view shows an error instead of a list.
                    it.data ?: throw NullPointerException()
                    setVideoList(it.data!!)
                    this@LatestPresenter.page++
                }
            }, {
                mRootView?.apply {
                    dismissLoading()
                    showError(it.toString())
                }
            })
        addSubscription(disposable!!)
    }

    /**
     * Uses the page left by the last successful load, for example page 2 after the first load and
     * one more page.
     */
    override fun loadMoreData(appId: ArrayList<Int>) {
        mRootView?.showLoading()
        videoModel.getLatestVideo(
            page, Constants.LIMIT_PAGE_API, appId, null
        )
            ?.subscribe({
                mRootView?.apply {
                    dismissLoading()
                    countItemPresent = it.data?.size ?: 0
                    it.data ?: throw NullPointerException()
                    setVideoList(it.data!!)
                    this@LatestPresenter.page++
                }
            }, {
                mRootView?.showError(it.toString())
            })
            ?.let { addSubscription(it) }
    }
}
