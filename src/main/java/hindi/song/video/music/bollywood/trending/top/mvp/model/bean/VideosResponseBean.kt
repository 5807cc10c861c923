/*
 * Serializable wrapper for one response: status byte, optional video list, optional pagination.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.model.bean

import java.io.Serializable

data class VideosResponseBean(val status: Byte, var data: ArrayList<VideoBean>?, var pagination: PaginationBean?) : Serializable
