/*
 * Serializable video record with a youtubeId, a publish Date, counts of views, likes and dislikes,
 * a popularity rate and a duration.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.model.bean

import java.io.Serializable
import java.util.Date

data class VideoBean(
        val id: Long,
        val title: String,
        val publishedAt: Date,
        val viewCount: Int,
        val popularRate: Float,
        val duration: Int,
        val likeCount: Int,
        val dislikeCount: Int,
        val youtubeId: String
) : Serializable
