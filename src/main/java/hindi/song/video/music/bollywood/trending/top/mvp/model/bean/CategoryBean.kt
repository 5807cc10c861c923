/*
 * Serializable category record with an Int id, a name and an image string.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.model.bean

import java.io.Serializable

data class CategoryBean(
        val id: Int,
        val name: String,
        val image: String
) : Serializable
