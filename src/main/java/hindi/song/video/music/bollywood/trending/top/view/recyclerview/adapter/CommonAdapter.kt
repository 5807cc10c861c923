/*
 * Adapter base that inflates one layout for every row and hands each row's item and position to
 * bindData. mData is kept as given, so changes to it appear only after the caller notifies the
 * adapter.
 */
package hindi.song.video.music.bollywood.trending.top.view.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.ViewHolder

abstract class CommonAdapter<T>(var mContext: Context, var mData: ArrayList<T>, private var mLayoutId: Int) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindData(holder, mData[position], position)
    }

    override fun getItemCount() = mData.size

    protected abstract fun bindData(holder: ViewHolder, data: T, position: Int)
}
