package hindi.song.video.music.bollywood.trending.top.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

// Lets Glide's compiler generate GlideApp in this package.
@GlideModule
class MyAppGlideModule : AppGlideModule()
