package hindi.song.video.music.bollywood.trending.top.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object CleanLeakUtils {

    // InputMethodManager can keep views of a destroyed activity; drop the ones from destContext.
    fun fixInputMethodManagerLeak(destContext: Context?) {
        if (destContext == null) return
        val imm = destContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        for (name in arrayOf("mCurRootView", "mServedView", "mNextServedView")) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                val view = field.get(imm)
                if (view is View && view.context === destContext) {
                    field.set(imm, null)
                }
            } catch (t: Throwable) {
                // Field missing or hidden on this Android version.
            }
        }
    }
}
