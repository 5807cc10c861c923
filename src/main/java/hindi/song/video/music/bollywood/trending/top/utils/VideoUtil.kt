/*
 * Formats video metadata for display: durations, short dates, and view counts abbreviated with K,
 * M or B.
 */
package hindi.song.video.music.bollywood.trending.top.utils

import android.content.Context
import hindi.song.video.music.bollywood.trending.top.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object VideoUtil {

    // Seconds to "m:ss", or "h:mm:ss" from one hour on.
    fun getDurationString(duration: Int): String {
        // Zero and negative durations both give "0:00".
        if (duration <= 0) return "0:00"
        // Example: 3725 gives h = 1, m = 125 / 60 = 2, s = 5, so "1:02:05"; 125 gives "2:05".
        val h = duration / 3600
        val m = duration % 3600 / 60
        val s = duration % 60
        return if (h > 0) "%d:%02d:%02d".format(Locale.ENGLISH, h, m, s)
        else "%d:%02d".format(Locale.ENGLISH, m, s)
    }

    /**
     * Month abbreviations are in English whatever the device locale is.
     */
    fun getShortDateString(date: Date): String = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(date)

    // 999 -> "999 views", 1_200 -> "1.2K views", 2_000_000_000 -> "2B views".
    fun shortCount(context: Context, count: Int): String {
        // Thresholds are checked from largest down; an Int cannot pass 2_147_483_647, so counts
        // top out near "2.1B".
        val short = when {
            count >= 1_000_000_000 -> shorten(count, 1_000_000_000) + "B"
            count >= 1_000_000 -> shorten(count, 1_000_000) + "M"
            count >= 1_000 -> shorten(count, 1_000) + "K"
            else -> count.toString()
        }
        return context.getString(R.string.views_count, short)
    }

    // Units with one truncated decimal, dropped when it is 0: (1_250, 1_000) -> "1.2".
    private fun shorten(count: Int, unit: Int): String {
        // unit / 10 is the size of one tenth. 1_250 / 100 = 12 tenths, giving "1.2"; 1_999 gives
        // 19, so "1.9", because the rest is dropped, not rounded.
        val tenths = count / (unit / 10)
        return if (tenths % 10 == 0) "${tenths / 10}" else "${tenths / 10}.${tenths % 10}"
    }
}
