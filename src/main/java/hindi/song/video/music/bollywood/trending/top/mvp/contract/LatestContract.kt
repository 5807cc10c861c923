/*
 * Pairs a View that accepts a video list or an error message with a Presenter whose first-load and
 * load-more calls both take an integer appId list.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.contract

import hindi.song.video.music.bollywood.trending.top.base.IBaseView
import hindi.song.video.music.bollywood.trending.top.base.IPresenter
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import java.util.ArrayList

class LatestContract {
    interface View : IBaseView {
        fun setVideoList(videoList: ArrayList<VideoBean>)

        fun showError(errorMsg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getVideoList(appId: ArrayList<Int>)

        fun loadMoreData(appId: ArrayList<Int>)
    }
}
