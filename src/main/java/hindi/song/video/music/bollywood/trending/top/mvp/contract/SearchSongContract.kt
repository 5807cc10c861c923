/*
 * Search contract for one category: the Presenter's first and further loads take a category id and
 * a title, and the View adds keyboard closing and an empty view to the usual list and error
 * callbacks.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.contract

import hindi.song.video.music.bollywood.trending.top.base.IBaseView
import hindi.song.video.music.bollywood.trending.top.base.IPresenter
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import java.util.ArrayList

class SearchSongContract {
    interface View : IBaseView {
        fun setVideoList(videoList: ArrayList<VideoBean>)
        fun showError(errorMsg: String)
        fun closeSoftKeyboard()
        fun setEmptyView()
    }

    interface Presenter : IPresenter<View> {
        fun getVideoList(categoryId: Int, title: String)
        fun loadMoreData(categoryId: Int, title: String)
    }
}
