/*
 * Reports a tapped item, passed untyped, and its list position.
 */
package hindi.song.video.music.bollywood.trending.top.view.recyclerview.adapter

interface OnItemClickListener {
    fun onItemClick(t: Any?, position: Int)
}
