package hindi.song.video.music.bollywood.trending.top.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import hindi.song.video.music.bollywood.trending.top.view.EmptyView

abstract class BaseFragment : Fragment() {

    // @JvmField: no generated setter to clash with setMLayoutStatusView.
    @JvmField
    var mLayoutStatusView: EmptyView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        lazyLoad()
    }

    fun setMLayoutStatusView(view: EmptyView) {
        mLayoutStatusView = view
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    // Public: MainActivity reloads a tab through it when the tab is shown again.
    abstract fun lazyLoad()
}
