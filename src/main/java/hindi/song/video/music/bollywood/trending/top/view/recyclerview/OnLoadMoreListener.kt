/*
 * Called when a list nears its end and needs its next page.
 */
package hindi.song.video.music.bollywood.trending.top.view.recyclerview

interface OnLoadMoreListener {
    fun onLoadMore()
}
