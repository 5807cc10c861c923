package hindi.song.video.music.bollywood.trending.top.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import hindi.song.video.music.bollywood.trending.top.R

/**
 * Status text shown in place of a list: load error, nothing found, or a search prompt.
 */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    // Private setter with a default body gets no JVM method, so no clash with setMode below.
    var mode = MODE_ERROR
        private set

    fun setMode(mode: Int) {
        this.mode = mode
        setText(when (mode) {
            MODE_EMPTY -> R.string.status_empty
            MODE_SEARCH -> R.string.status_search
            else -> R.string.status_error
        })
    }

    companion object {
        const val MODE_ERROR = 0
        const val MODE_EMPTY = 4
        const val MODE_SEARCH = 7
    }
}
