/*
 * Opens a URL in an app that accepts browsable links, and does nothing when none is installed.
 */
package hindi.song.video.music.bollywood.trending.top.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object Browser {

    fun openBrowserUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // With this category, only activities that accept links from a browser can match.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can open the link: nothing to do.
        }
    }
}
