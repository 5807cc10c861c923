package hindi.song.video.music.bollywood.trending.top

import android.content.Context

// Kept apart from Extensions.kt: same JVM signature as the Context.showToast extension.
fun showToast(context: Context, content: String) {
    context.showToast(content)
}
