/*
 * Has the same shape as the latest-video contract: the View receives videos or an error message,
 * and each of the Presenter's two loading calls takes an integer appId list.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.contract

import hindi.song.video.music.bollywood.trending.top.base.IBaseView
import hindi.song.video.music.bollywood.trending.top.base.IPresenter
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import java.util.ArrayList

class PopularContract {
    interface View : IBaseView {
        fun setVideoList(videoList: ArrayList<VideoBean>)
        fun showError(errorMsg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getVideoList(appId: ArrayList<Int>)
        fun loadMoreData(appId: ArrayList<Int>)
    }
}
