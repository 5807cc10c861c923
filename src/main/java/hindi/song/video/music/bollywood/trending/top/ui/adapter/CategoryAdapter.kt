/*
 * Shows CategoryBean items as rows with a name and a remotely loaded image, and opens a detail
 * screen for the tapped category. setData swaps in a new list, addData appends and empty clears;
 * each then redraws the whole list.
 */
package hindi.song.video.music.bollywood.trending.top.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.glide.GlideApp
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoryBean
import hindi.song.video.music.bollywood.trending.top.ui.activity.CategoryDetailActivity
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.ViewHolder
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.adapter.CommonAdapter

class CategoryAdapter(mContext: Context, categoryList: ArrayList<CategoryBean>, layoutId: Int) : CommonAdapter<CategoryBean>(mContext, categoryList, layoutId) {

    fun setData(categoryList: ArrayList<CategoryBean>) {
        mData.clear()
        // The passed list becomes the backing list itself, so later additions and clears act on
        // the caller's list.
        mData = categoryList
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: CategoryBean, position: Int) {

        holder.setText(R.id.nameTv, data.name)
        // The loader receives the bean's image value as path; the full address is built by
        // prefixing IMAGE_CATEGORY_URL.
        holder.setImagePath(R.id.imageIv, object : ViewHolder.HolderImageLoader(data.image) {
            override fun loadImage(iv: ImageView, path: String) {
                // A gray placeholder fills the view until the image arrives, a half-size thumbnail
                // is requested alongside the full image, and the result is cross-faded in.
                GlideApp
                        .with(mContext)
                        .load(Constants.IMAGE_CATEGORY_URL + path)
                        .placeholder(R.color.color_darker_gray)
                        .transition(DrawableTransitionOptions().crossFade())
                        .thumbnail(0.5f)
                        .into(iv)
            }
        })

        holder.setOnItemClickListener(View.OnClickListener {
            // The whole bean travels as an intent extra.
            val intent = Intent(mContext, CategoryDetailActivity::class.java)
            // CategoryDetailActivity reads this back under CATEGORY_DATA.
            intent.putExtra(Constants.CATEGORY_DATA, data)
            mContext.startActivity(intent)
        })
    }

    fun addData(categoryList: ArrayList<CategoryBean>) {
        mData.addAll(categoryList)
        notifyDataSetChanged()
    }

    fun empty() {
        mData.clear()
        notifyDataSetChanged()
    }

}
