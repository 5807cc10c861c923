/*
 * Shows the app version and fades the logo in, then opens the main screen when the animation ends.
 * The launch to the main screen is tied only to the animation finishing, not to a timer.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.content.Intent
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseActivity
import hindi.song.video.music.bollywood.trending.top.utils.AppUtils

import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : BaseActivity() {


    private var   alphaAnimation: AlphaAnimation? = null
    override fun start() {

    }
    override fun layoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initData() {
    }

    override fun initView() {
        tvVersionName.text = "v" + AppUtils.getVerName()
        // The logo starts at 30% opacity and reaches full opacity after 2000 ms, which sets how
        // long the splash stays on screen.
        alphaAnimation = AlphaAnimation(0.3f, 1.0f).apply {
            duration = 2000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    redirectTo()
                }

                override fun onAnimationStart(animation: Animation) {

                }
            })
        }

        ivLogo.startAnimation(alphaAnimation)
    }

    // Calling finish after startActivity removes the splash from the back stack, so pressing back
    // in the main screen does not return here.
    fun redirectTo() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }
}
