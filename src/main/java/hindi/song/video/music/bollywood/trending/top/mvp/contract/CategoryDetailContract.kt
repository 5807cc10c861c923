/*
 * Pairs a View that accepts videos or an error message with a Presenter that loads videos, or more
 * of them, for one category id passed on every call.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.contract

import hindi.song.video.music.bollywood.trending.top.base.IBaseView
import hindi.song.video.music.bollywood.trending.top.base.IPresenter
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import java.util.ArrayList

class CategoryDetailContract {
    interface View : IBaseView {
        fun setVideoList(videoList: ArrayList<VideoBean>)
        fun showError(errorMsg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getVideoList(categoryId: Int)
        fun loadMoreData(categoryId: Int)
    }
}
