/*
 * Reads the app's version name and whether a network is connected.
 */
package hindi.song.video.music.bollywood.trending.top.utils

import android.content.Context
import android.net.ConnectivityManager
import hindi.song.video.music.bollywood.trending.top.MyApplication

object AppUtils {

    /**
     * Returns an empty string on any failure, including a call before MyApplication.onCreate has
     * stored the context.
     */
    fun getVerName(): String = try {
        val context = MyApplication.getContext()
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // False when there is no active network, as well as when it is not connected.
        return cm.activeNetworkInfo?.isConnected == true
    }
}
