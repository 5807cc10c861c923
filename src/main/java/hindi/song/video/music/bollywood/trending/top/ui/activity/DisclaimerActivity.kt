/*
 * Shows the static disclaimer layout and finishes when ivClose is tapped; it loads nothing, so
 * initData and start do nothing.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseActivity

import kotlinx.android.synthetic.main.activity_disclaimer.*

class DisclaimerActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_disclaimer
    }

    override fun initView() {
        ivClose.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    override fun start() {
    }
}
