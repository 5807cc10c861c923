/*
 * Keeps the application context in a static so that code without a Context can reach it after
 * onCreate.
 */
package hindi.song.video.music.bollywood.trending.top

import android.app.Application
import android.content.Context

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {
        private lateinit var context: Context

        fun getContext(): Context = context
    }
}
