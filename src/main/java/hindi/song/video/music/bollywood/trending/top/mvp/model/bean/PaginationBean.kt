/*
 * Serializable paging info: the current page, the page size and the page count.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.model.bean

import java.io.Serializable

data class PaginationBean(
        val page: Int,
        val pageSize: Int,
        val pageCount: Int
) : Serializable
