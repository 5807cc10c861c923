/*
 * Shows locally stored watch history as VideoBean rows in a vertical list. lazyLoad first checks
 * network connectivity. Without a connection, it clears the adapter and shows the empty view in
 * error mode. With a connection, it reads the history, hands it to the adapter, and shows the
 * empty view in empty mode only when nothing was found. queryWatchHistory reads every stored key
 * from the history file, sorts the keys as strings, and loads the matching objects starting from
 * the end of that order.
 */
package hindi.song.video.music.bollywood.trending.top.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.MyApplication
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseFragment
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import hindi.song.video.music.bollywood.trending.top.ui.adapter.VideoAdapter
import hindi.song.video.music.bollywood.trending.top.utils.AppUtils
import hindi.song.video.music.bollywood.trending.top.utils.WatchHistoryUtils
import hindi.song.video.music.bollywood.trending.top.view.EmptyView
import kotlinx.android.synthetic.main.fragment_history.*
import java.util.ArrayList
import java.util.Arrays

class HistoryFragment : BaseFragment() {

    private var videos = ArrayList<VideoBean>()
    private val mAdapter: VideoAdapter? by lazy {
        activity?.let { VideoAdapter(it, videos, R.layout.video_item) }
    }
    private var layoutManager: LinearLayoutManager ? = null

    companion object {
        private const val HISTORY_MAX = 20
        fun getInstance(): HistoryFragment {
            val fragment = HistoryFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
        layoutManager = LinearLayoutManager(activity)
        mRecyclerView.layoutManager = layoutManager
    }

    override fun lazyLoad() {
        val context = context!!
        if (!AppUtils.isNetworkConnected(context)) {
            mAdapter!!.empty()
            emptyView.visibility = View.VISIBLE
            emptyView.setMode(EmptyView.MODE_ERROR)
            progressBar.visibility = View.GONE
        } else {
            progressBar.visibility = View.VISIBLE
            // Replaces the field with a new list; setData passes that list to the adapter, which
            // was built around the earlier list.
            videos = queryWatchHistory()
            mAdapter!!.setData(videos)
            if(videos.size > 0){
                emptyView.visibility = View.GONE
                progressBar.visibility = View.GONE
            }else{
                emptyView.visibility = View.VISIBLE
                emptyView.setMode(EmptyView.MODE_EMPTY)
                progressBar.visibility = View.GONE
            }
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_history

    // Reads at most HISTORY_MAX entries, starting from the last key in sorted order.
    private fun queryWatchHistory(): ArrayList<VideoBean> {
        val list = ArrayList<VideoBean>()
        val all: Map<String, Any?> = WatchHistoryUtils.getAll(Constants.FILE_WATCH_HISTORY_NAME, MyApplication.getContext())
        val ids = all.keys.toTypedArray()
        // The keys are Strings, so this is lexicographic order: with keys "a", "b" and "c", the
        // loop below yields c, then b, then a.
        Arrays.sort(ids)

        // The range is 1..min(size, HISTORY_MAX). With 25 keys it is 1..20, reading indices 24
        // down to 5. With no keys it is 1..0, which is empty, so an empty list is returned.
        val iterator = 1..
        if (ids.size > HISTORY_MAX) {
            HISTORY_MAX
        } else {
            ids.size
        }
        for (i in iterator) {
            val video = WatchHistoryUtils.getObject(Constants.FILE_WATCH_HISTORY_NAME, MyApplication.getContext(), ids[ids.size - i])
            // Each stored value must be a VideoBean; any other type makes this cast throw
            // ClassCastException.
            list.add(video as VideoBean)
        }
        return list
    }
}
