/*
 * Plays one video in a full-screen YouTube player and records it in the watch history. On creation
 * the VideoBean is read from the intent and saved to history under a timestamp key. The player
 * view is then initialized with this activity as its listener, and the success callback loads the
 * video's YouTube id and asks for fullscreen. Fullscreen changes decide when the screen closes:
 * the first one forces landscape, and the next one finishes the activity.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.startapp.android.publish.adsCommon.StartAppAd
import hindi.song.video.music.bollywood.trending.top.Constants
import hindi.song.video.music.bollywood.trending.top.MyApplication
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import hindi.song.video.music.bollywood.trending.top.showToast
import hindi.song.video.music.bollywood.trending.top.utils.WatchHistoryUtils
import java.text.SimpleDateFormat
import java.util.Date

class VideoActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {

    /**
     * False until the first fullscreen change has been handled; after that, any further change
     * finishes the activity.
     */
    private var exitCondition = false
    private lateinit var video: VideoBean
    /**
     * Fixed-width 14-digit timestamps, so history keys sort in the order they were written; the
     * formatter is built on first use.
     */
    private val mFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyyMMddHHmmss")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        // initData must run before initView, because the player callback reads video, a lateinit
        // field.
        initData()
        initView()
        start()
    }

    private fun initData() {
        // Throws if the VIDEO_DATA extra is missing or is not a VideoBean.
        video = intent.getSerializableExtra(Constants.VIDEO_DATA) as VideoBean
        saveWatchVideoHistoryInfo(video)
    }

    private fun initView() {
        findViewById<YouTubePlayerView>(R.id.youTubePlayerView).initialize("1", this@VideoActivity)
    }

    private fun start() {
    }

    override fun onBackPressed() {
        StartAppAd.onBackPressed(this)
        super.onBackPressed()
    }

    private fun saveWatchVideoHistoryInfo(watchItem: VideoBean) {
        val allSaved = WatchHistoryUtils.getAll(Constants.FILE_WATCH_HISTORY_NAME, MyApplication.getContext())
        // Drop earlier entries of the same video so it is stored once, under the newest timestamp
        for ((key) in allSaved) {
            if (watchItem == WatchHistoryUtils
                            .getObject(Constants.FILE_WATCH_HISTORY_NAME, MyApplication.getContext(), key)) {
                WatchHistoryUtils
                        .remove(Constants.FILE_WATCH_HISTORY_NAME, MyApplication.getContext(), key)
            }
        }
        WatchHistoryUtils
                .putObject(Constants.FILE_WATCH_HISTORY_NAME, MyApplication.getContext(), watchItem, mFormat.format(Date()))

    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, youTubePlayer: YouTubePlayer?, wasRestored: Boolean) {
        youTubePlayer!!.loadVideo(video.youtubeId)
        // The listener is registered before the fullscreen request so that this change can reach
        // onFullscreen.
        youTubePlayer.setOnFullscreenListener(this)
        youTubePlayer.setFullscreen(true)
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, youTubeInitializationResult: YouTubeInitializationResult?) {
        // Initialization errors are only shown as a toast; the activity stays open with no video.
        showToast(this, "Error :$youTubeInitializationResult")
    }

    override fun onFullscreen(fullscreen: Boolean) {
        if (exitCondition) {
            finish()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            exitCondition = true
        }
    }


}
