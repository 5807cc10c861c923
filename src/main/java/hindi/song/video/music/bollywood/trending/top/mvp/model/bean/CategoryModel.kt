/*
 * Wraps two paged RetrofitManager service calls, one for categories and one for the videos of a
 * single category, and composes each returned Observable with SchedulerUtils.ioToMain() before
 * handing it to the caller.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.model.bean

import hindi.song.video.music.bollywood.trending.top.net.RetrofitManager
import hindi.song.video.music.bollywood.trending.top.rx.scheduler.SchedulerUtils
import io.reactivex.Observable

class CategoryModel {
    fun getCategory(page: Int, pageSize: Int): Observable<CategoriesResponseBean>? {
        return RetrofitManager.service.getCategory(page, pageSize)
                .compose<CategoriesResponseBean>(SchedulerUtils.ioToMain())
    }

    /**
     * title is nullable and is passed to the service unchanged, together with page, pageSize and
     * categoryId.
     */
    fun getVideoByCategoryId(page: Int, pageSize: Int, categoryId: Int, title: String?): Observable<VideosResponseBean>? {
        return RetrofitManager.service
                .getVideoByCategoryId(page, pageSize, categoryId, title)
                .compose<VideosResponseBean>(SchedulerUtils.ioToMain())
    }
}
