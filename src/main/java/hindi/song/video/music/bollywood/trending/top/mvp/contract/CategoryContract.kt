/*
 * Pairs a category list View, which accepts a category list or an error message, with a Presenter
 * typed on that View that loads the list or more of it.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.contract

import hindi.song.video.music.bollywood.trending.top.base.IBaseView
import hindi.song.video.music.bollywood.trending.top.base.IPresenter
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoryBean
import java.util.ArrayList

class CategoryContract {
    interface View : IBaseView {
        fun setCategoryList(categoryList: ArrayList<CategoryBean>)
        fun showError(errorMsg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getCategoryList()
        fun loadMoreData()
    }
}
