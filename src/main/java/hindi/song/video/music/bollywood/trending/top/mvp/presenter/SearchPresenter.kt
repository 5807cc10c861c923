/*
 * Runs a paged search of the latest videos for a list of app ids and a title, and passes the
 * results to the attached view. getVideoList starts a new search: it hides the soft keyboard,
 * shows loading and resets the page counter. loadMoreData then fetches later pages without any
 * loading calls. Each subscription goes to the base presenter via addSubscription.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.presenter

import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.base.BasePresenter
import hindi.song.video.music.bollywood.trending.top.mvp.contract.SearchContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoModel

class SearchPresenter : BasePresenter<SearchContract.View>(), SearchContract.Presenter {

    private val videoModel: VideoModel by lazy { VideoModel() }
    /**
     * Next page to request for the current title. It advances after a non-empty first page or
     * after any successful later page.
     */
    private var page = 0
    private var countItemPresent = Constants.LIMIT_PAGE_API

    /**
     * Sends the same title, so the caller must pass the title used in the last getVideoList for
     * the pages to belong to one search.
     */
    override fun loadMoreData(appId: ArrayList<Int>, title: String) {
        videoModel.getLatestVideo(page, Constants.LIMIT_PAGE_API, appId, title)
                ?.subscribe(
                        {
                            mRootView?.apply {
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

    override fun getVideoList(appId: ArrayList<Int>, title: String) {
        checkViewAttached()
        mRootView?.apply {
            closeSoftKeyboard()
            showLoading()
        }
        // A new title always starts from page 0, whatever page the previous search had reached.
        page = 0
        videoModel.getLatestVideo(page, Constants.LIMIT_PAGE_API, appId, title)
                ?.subscribe(
                        {
                            mRootView?.apply {
                                dismissLoading()
                                // An empty first page shows the empty view and leaves page at 0,
                                // so a following loadMoreData asks for page 0 again.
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
