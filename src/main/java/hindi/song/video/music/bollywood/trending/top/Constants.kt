package hindi.song.video.music.bollywood.trending.top

object Constants {
    const val LIMIT_PAGE_API = 10
    const val CATEGORY_DATA = "category_data"
    const val VIDEO_DATA = "video_data"
    val APP_IDS = arrayListOf(1, 2)
    const val FILE_WATCH_HISTORY_NAME = "watch_history"
    // The thumbnails' address; -Dimage.base.url overrides it.
    val IMAGE_URL: String = System.getProperty("image.base.url") ?: "https://i.ytimg.com/vi/"
    const val IMAGE_NAME = "mqdefault.jpg"

    // The one place the API address is set; -Dapi.base.url overrides it.
    val BASE_URL: String = System.getProperty("api.base.url") ?: "http://localhost:8080/api/"
    val IMAGE_CATEGORY_URL = BASE_URL + "images/"
}
