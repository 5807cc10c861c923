/*
 * RecyclerView holder that finds child views by id and caches them. Chainable setters fill in
 * text, image resources, and images loaded through a HolderImageLoader.
 */
package hindi.song.video.music.bollywood.trending.top.view.recyclerview

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // Found views by id, so findViewById runs once per id.
    private val mViews = SparseArray<View>()

    /**
     * The cast to T is unchecked. Asking for the wrong view type fails only where the caller uses
     * the result, with a ClassCastException.
     */
    fun <T : View> getView(viewId: Int): T {
        var view = mViews.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            mViews.put(viewId, view)
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    fun setText(viewId: Int, text: CharSequence): ViewHolder {
        getView<TextView>(viewId).text = text
        return this
    }

    fun setImageResource(viewId: Int, resId: Int): ViewHolder {
        getView<ImageView>(viewId).setImageResource(resId)
        return this
    }

    /**
     * The loader carries its own path. The holder passes that path back with the found ImageView,
     * so the loader decides how the picture is fetched.
     */
    fun setImagePath(viewId: Int, imageLoader: HolderImageLoader): ViewHolder {
        imageLoader.loadImage(getView(viewId), imageLoader.path)
        return this
    }

    fun setOnItemClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }

    /**
     * Subclasses supply the loading code; the path given at construction is the one loadImage
     * receives.
     */
    abstract class HolderImageLoader(val path: String) {
        abstract fun loadImage(iv: ImageView, path: String)
    }
}
