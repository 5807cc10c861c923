/*
 * Two helpers: start an activity knowing only its class, and show a short toast and get it back.
 */
package hindi.song.video.music.bollywood.trending.top

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

inline fun <reified T : Activity> Activity.startActivity() {
    startActivity(Intent(this, T::class.java))
}

fun Context.showToast(content: String): Toast =
    Toast.makeText(this, content, Toast.LENGTH_SHORT).apply { show() }
