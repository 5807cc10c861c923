/*
 * Wraps the RetrofitManager service's popular and latest video queries; both take the same page,
 * pageSize, nullable appId list and nullable title, and each returned Observable is composed with
 * SchedulerUtils.ioToMain().
 */
package hindi.song.video.music.bollywood.trending.top.mvp.model.bean

import hindi.song.video.music.bollywood.trending.top.net.RetrofitManager
import hindi.song.video.music.bollywood.trending.top.rx.scheduler.SchedulerUtils
import io.reactivex.Observable
import java.util.ArrayList

class VideoModel {
    fun getPopularVideo(page: Int, pageSize: Int, appId: ArrayList<Int>?, title: String?): Observable<VideosResponseBean>? {
        return RetrofitManager.service
                .getPopularVideo(page, pageSize, appId, title)
                .compose<VideosResponseBean>(SchedulerUtils.ioToMain())
    }
    /**
     * Differs from getPopularVideo only in the service method it calls; the arguments pass through
     * unchanged.
     */
    fun getLatestVideo(page: Int, pageSize: Int, appId: ArrayList<Int>?, title: String?): Observable<VideosResponseBean>? {
        return RetrofitManager.service
                .getLatestVideo(page, pageSize, appId, title)
                .compose<VideosResponseBean>(SchedulerUtils.ioToMain())
    }
}
