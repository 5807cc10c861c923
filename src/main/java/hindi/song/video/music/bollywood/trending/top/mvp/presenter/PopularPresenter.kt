/*
 * Fetches popular videos for a list of app ids one page at a time through a lazily built
 * VideoModel and hands each page to the attached view. getVideoList restarts at page 0 and
 * loadMoreData continues from the shared page counter. Each subscription is passed to the base
 * presenter through addSubscription. Results reach the view only while mRootView is non-null.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.presenter

import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.base.BasePresenter
import hindi.song.video.music.bollywood.trending.top.mvp.contract.PopularContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoModel

class PopularPresenter : BasePresenter<PopularContract.View>(), PopularContract.Presenter {
    private val videoModel: VideoModel by lazy { VideoModel() }
    /**
     * Index of the next page to request: 0 before the first load, 1 once the first page has
     * arrived, and so on.
     */
    private var page = 0
    private var countItemPresent = Constants.LIMIT_PAGE_API

    override fun loadMoreData(appId: ArrayList<Int>) {
        mRootView?.showLoading()
        videoModel.getPopularVideo(page, Constants.LIMIT_PAGE_API, appId, null)?.subscribe(
                {
                    mRootView?.apply {
                        dismissLoading()
                        // Holds the size of the page just received, or 0 when data is null.
                        countItemPresent = it.data?.size ?: 0
                        setVideoList(it.data!!)
                        // The counter moves only on success, so a failed loadMoreData asks for the
                        // same page next time.
                        page += 1
                    }
                },
                {
                    mRootView?.showError(it.toString())
                })
                ?.run {
                    addSubscription(this)
                }
    }

    override fun getVideoList(appId: ArrayList<Int>) {
        checkViewAttached()
        mRootView?.showLoading()
        // Resetting here means a refresh always starts from the first page, however far
        // loadMoreData had advanced.
        page = 0
        videoModel.getPopularVideo(page, Constants.LIMIT_PAGE_API, appId, null)
                ?.subscribe(
                        {
                            mRootView?.apply {
                                dismissLoading()
                                countItemPresent = it.data?.size ?: 0
                                setVideoList(it.data!!)
                                page += 1
                            }
                        },
                        {
                            mRootView?.apply {
                                dismissLoading()
                                showError(it.toString())
                            }
                        })
                .run {
                    addSubscription(this!!)
                }
    }
}
