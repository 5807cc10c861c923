/*
 * Fills list rows from AboutBean items, showing each item's icon and its title string resource,
 * and hands row clicks to the supplied listener together with the item and its position at bind
 * time.
 */
package hindi.song.video.music.bollywood.trending.top.ui.adapter

import android.content.Context
import android.view.View
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.AboutBean
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.ViewHolder
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.adapter.CommonAdapter
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.adapter.OnItemClickListener

class AboutAdapter(mContext: Context, aboutList: ArrayList<AboutBean>, layoutId: Int, var mItemClickListener: OnItemClickListener) : CommonAdapter<AboutBean>(mContext, aboutList, layoutId) {

    fun setData(aboutList: ArrayList<AboutBean>) {
        mData.clear()
        // From here on the adapter holds the passed list itself, so later addData and empty calls
        // change that same list.
        mData = aboutList
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: AboutBean, position: Int) {
        holder.setImageResource(R.id.ivIcon, data.icon)
        // title is a string resource id, resolved through the adapter's context.
        holder.setText(R.id.tvTitle, mContext.getString(data.title))
        holder.setOnItemClickListener(View.OnClickListener { mItemClickListener.onItemClick(data, position) })
    }

    fun addData(aboutList: ArrayList<AboutBean>) {
        mData.addAll(aboutList)
        notifyDataSetChanged()
    }

    fun empty() {
        mData.clear()
        notifyDataSetChanged()
    }

}
