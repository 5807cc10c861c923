package hindi.song.video.music.bollywood.trending.top.view.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once when scrolling down comes within visibleThreshold items of the end; it
 * fires again only after setLoaded().
 */
class RecyclerViewLoadMoreScroll(private val layoutManager: LinearLayoutManager?) : RecyclerView.OnScrollListener() {

    private var visibleThreshold = 5
    private var isLoading = false
    private var mOnLoadMoreListener: OnLoadMoreListener? = null

    init {
        // A grid shows spanCount items per row, so keep the same number of rows in reserve.
        if (layoutManager is GridLayoutManager) {
            visibleThreshold *= layoutManager.spanCount
        }
    }

    fun setOnLoadMoreListener(l: OnLoadMoreListener) {
        mOnLoadMoreListener = l
    }

    fun setLoaded() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0 || isLoading || layoutManager == null) return
        if (layoutManager.findLastVisibleItemPosition() + visibleThreshold >= layoutManager.itemCount) {
            isLoading = true
            mOnLoadMoreListener?.onLoadMore()
        }
    }
}
