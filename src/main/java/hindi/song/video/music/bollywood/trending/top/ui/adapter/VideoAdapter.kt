/*
 * Renders VideoBean items as list rows with duration, title, a date-and-views line and a YouTube
 * thumbnail, and opens VideoActivity for the tapped video behind an interstitial ad. The list
 * methods match the other adapters: replace, append or clear the backing list, then redraw
 * everything. The click path builds the intent up front and starts it from either ad callback that
 * means the ad is no longer in the way.
 */
package hindi.song.video.music.bollywood.trending.top.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener
import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.glide.GlideApp
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import hindi.song.video.music.bollywood.trending.top.ui.activity.VideoActivity
import hindi.song.video.music.bollywood.trending.top.utils.VideoUtil
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.ViewHolder
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.adapter.CommonAdapter

class VideoAdapter(mContext: Context, videoList: ArrayList<VideoBean>, layoutId: Int) : CommonAdapter<VideoBean>(mContext, videoList, layoutId) {

    fun setData(videoList: ArrayList<VideoBean>) {
        mData.clear()
        // After this the adapter works on the caller's list object directly.
        mData = videoList
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: VideoBean, position: Int) {

        holder.setText(R.id.itemDurationView, VideoUtil.getDurationString(data.duration))
        holder.setText(R.id.itemVideoTitleView, data.title)
        // The line reads as a short date, a bullet separator, then the shortened view count from
        // VideoUtil.
        holder.setText(R.id.itemAdditionalDetails,
                VideoUtil.getShortDateString(data.publishedAt) + " • " +
                        VideoUtil.shortCount(mContext, data.viewCount))
        // The YouTube id serves as the image path; the request address is IMAGE_URL, the id, a
        // slash and IMAGE_NAME.
        holder.setImagePath(R.id.itemThumbnailView, object : ViewHolder.HolderImageLoader(data.youtubeId) {
            override fun loadImage(iv: ImageView, path: String) {
                GlideApp
                        .with(mContext)
                        .load(Constants.IMAGE_URL + path + "/" + Constants.IMAGE_NAME)
                        .placeholder(R.color.color_darker_gray)
                        .transition(DrawableTransitionOptions().crossFade())
                        .thumbnail(0.5f)
                        .into(iv)
            }
        })

        // Show an interstitial ad first, then open the video once it is closed or could not be shown
        holder.setOnItemClickListener(View.OnClickListener {
            val intent = Intent(mContext, VideoActivity::class.java)
            intent.putExtra(Constants.VIDEO_DATA, data)
            // A new ad object is created on every tap.
            val startAppAd = StartAppAd(mContext)
            startAppAd.showAd(object : AdDisplayListener {
                override fun adHidden(ad: Ad) {
                    mContext.startActivity(intent)
                }

                // Showing or clicking the ad does nothing here; the video waits until adHidden.
                override fun adDisplayed(ad: Ad) {
                }

                override fun adClicked(ad: Ad) {
                }

                // Without this branch, a failed ad would leave the tap with no effect.
                override fun adNotDisplayed(ad: Ad) {
                    mContext.startActivity(intent)
                }

            })
        })
    }

    fun addData(videoList: ArrayList<VideoBean>) {
        mData.addAll(videoList)
        notifyDataSetChanged()
    }

    fun empty() {
        mData.clear()
        notifyDataSetChanged()
    }

}
