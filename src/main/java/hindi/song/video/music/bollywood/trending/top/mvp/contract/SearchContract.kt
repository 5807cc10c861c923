/*
 * Extends the video list contract for search: the Presenter's loads take an appId list plus a
 * title, and the View can also close the soft keyboard and set an empty view.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.contract

import hindi.song.video.music.bollywood.trending.top.base.IBaseView
import hindi.song.video.music.bollywood.trending.top.base.IPresenter
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import java.util.ArrayList

class SearchContract {
    interface View : IBaseView {
        fun setVideoList(videoList: ArrayList<VideoBean>)
        fun showError(errorMsg: String)
        fun closeSoftKeyboard()
        fun setEmptyView()
    }

    interface Presenter : IPresenter<View> {
        fun getVideoList(appId: ArrayList<Int>, title: String)
        fun loadMoreData(appId: ArrayList<Int>, title: String)
    }
}
