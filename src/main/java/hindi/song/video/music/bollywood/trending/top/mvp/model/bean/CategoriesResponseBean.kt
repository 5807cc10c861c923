/*
 * Serializable wrapper for a category response: a status byte, a nullable category list and
 * nullable pagination data.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

data class CategoriesResponseBean(
        val status: Byte,
        var data: ArrayList<CategoryBean>?,
        var pagination: PaginationBean?
) : Serializable
