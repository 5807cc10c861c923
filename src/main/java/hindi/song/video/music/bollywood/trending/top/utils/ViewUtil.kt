/*
 * Removes an EditText's cursor drawable, through the public setter on API 29 and up and a private
 * TextView field below that.
 */
package hindi.song.video.music.bollywood.trending.top.utils

import android.os.Build
import android.widget.EditText
import android.widget.TextView

object ViewUtil {

    fun clearCursorDrawable(editText: EditText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.textCursorDrawable = null
        } else {
            // Before API 29 the cursor drawable is only reachable by reflection.
            try {
                val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                field.isAccessible = true
                // A resource id of 0 gives no cursor drawable. Any reflection failure is ignored
                // and leaves the cursor as it was.
                field.setInt(editText, 0)
            } catch (e: Exception) {
            }
        }
    }
}
