/*
 * This presenter base holds the attached view and collects Rx subscriptions in one
 * CompositeDisposable. Subclasses call attachView, register each request through addSubscription,
 * and are torn down with detachView. checkViewAttached throws when no view is set.
 */
package hindi.song.video.music.bollywood.trending.top.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BasePresenter<T : IBaseView> : IPresenter<T> {

    var mRootView: T? = null
        private set

    private val compositeDisposable = CompositeDisposable()

    override fun attachView(mRootView: T) {
        this.mRootView = mRootView
    }

    // Drops the view and cancels requests still in flight.
    override fun detachView() {
        mRootView = null
        // clear, unlike dispose, lets the same presenter be attached again and add new
        // subscriptions.
        compositeDisposable.clear()
    }

    val isViewAttached: Boolean
        get() = mRootView != null

    fun checkViewAttached() {
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }

    fun addSubscription(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    class MvpViewNotAttachedException : RuntimeException("Please call IPresenter.attachView(IBaseView) before requesting data to the IPresenter")
}
