/*
 * Holds five AboutBean entries, each using one drawable for both id and icon plus a title string
 * resource; init fills the list and updateItems rebuilds it.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.model

import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.AboutBean
import java.util.ArrayList

class AboutModel {
    var items: ArrayList<AboutBean> = ArrayList()

    init {
        updateItems()
    }

    fun updateItems() {
        // Clearing first keeps repeated calls from appending duplicates, so each call leaves
        // exactly these five entries in this order.
        items.clear()
        items.add(AboutBean(R.drawable.ic_rating, R.drawable.ic_rating, R.string.rate_app))
        items.add(AboutBean(R.drawable.ic_share, R.drawable.ic_share, R.string.share_app))
        items.add(AboutBean(R.drawable.ic_shop, R.drawable.ic_shop, R.string.other_apps))
        items.add(AboutBean(R.drawable.ic_mail, R.drawable.ic_mail, R.string.feedback_app))
        items.add(AboutBean(R.drawable.ic_disclaimer, R.drawable.ic_disclaimer, R.string.disclaimer_app))

    }
}
