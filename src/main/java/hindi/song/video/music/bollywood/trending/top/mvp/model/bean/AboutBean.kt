/*
 * Serializable entry of three Int values; AboutModel fills them with resource ids.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.model.bean

import java.io.Serializable

data class AboutBean(val id:Int,val icon:Int,val title:Int) : Serializable
