/*
 * A view shows and hides its loading state through these two calls.
 */
package hindi.song.video.music.bollywood.trending.top.base

interface IBaseView {
    fun showLoading()
    fun dismissLoading()
}
