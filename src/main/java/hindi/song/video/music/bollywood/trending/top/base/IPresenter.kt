/*
 * A presenter is attached to one view and later detached from it.
 */
package hindi.song.video.music.bollywood.trending.top.base

interface IPresenter<in V : IBaseView> {
    fun attachView(mRootView: V)
    fun detachView()
}
