/*
 * Shows the app's About screen: a toolbar with back navigation, the version name and a list of
 * entries built from AboutModel items. Each tapped entry comes back through onItemClick, which
 * picks an action by the entry's drawable id: share the app, show a rate-us dialog, open another
 * app link, compose a feedback email or open DisclaimerActivity. The adapter is created lazily
 * from aboutModel, so initData must assign the model before initView first reads mAdapter.
 */
package hindi.song.video.music.bollywood.trending.top.ui.activity

import android.content.Intent
import android.net.Uri

import androidx.recyclerview.widget.LinearLayoutManager

import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.base.BaseActivity
import hindi.song.video.music.bollywood.trending.top.mvp.model.AboutModel
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.AboutBean
import hindi.song.video.music.bollywood.trending.top.startActivity
import hindi.song.video.music.bollywood.trending.top.ui.adapter.AboutAdapter
import hindi.song.video.music.bollywood.trending.top.ui.fragment.RateUsFragment
import hindi.song.video.music.bollywood.trending.top.utils.AppUtils
import hindi.song.video.music.bollywood.trending.top.utils.Browser
import hindi.song.video.music.bollywood.trending.top.view.recyclerview.adapter.OnItemClickListener

import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity(), OnItemClickListener {

    private lateinit var aboutModel : AboutModel
    // Built on first access from aboutModel.items; reading it before aboutModel is set throws
    // UninitializedPropertyAccessException.
    private val mAdapter: AboutAdapter by lazy {
        AboutAdapter(this, aboutModel.items, R.layout.about_item, this)
    }
    private lateinit var layoutManager: LinearLayoutManager
    private var aboutBean: AboutBean? = null
    private var mRateUsFragment: RateUsFragment? = null

    override fun layoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {

        toolbar.title = getString(R.string.about)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // Prefixes the version name, so a name of 1.2 shows as v1.2.
        tvVersionName.text = "v" + AppUtils.getVerName()
        mRecyclerView.adapter = mAdapter
        layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager
    }

    override fun initData() {
        aboutModel = AboutModel()
    }

    override fun start() {
    }

    override fun onItemClick(t: Any?, position: Int) {
        // The cast throws if the clicked item is null or not an AboutBean; the bean's id is a
        // drawable resource id used as the action key.
        aboutBean = t as AboutBean

        when(aboutBean!!.id){

            R.drawable.ic_share -> {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_android_link_title) + "\n" + getString(R.string.fanpage_link_title))
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via)))
            }

            R.drawable.ic_rating -> {
                // Reuses the held dialog fragment if there is one, otherwise shows a fresh
                // instance; both are shown under the tag rateus.
                if(mRateUsFragment != null){
                    mRateUsFragment?.show(supportFragmentManager,"rateus")
                } else {
                    RateUsFragment.getInstance("Rate Us").show(supportFragmentManager,"rateus")
                }
            }

            R.drawable.ic_shop -> {
                try {
                    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.other_app_link)))
                    startActivity(marketIntent)
                } catch (e: Exception) {
                    Browser.openBrowserUrl(this,getString(R.string.other_app_link))
                }
            }

            R.drawable.ic_mail -> feedbackEmail()

            R.drawable.ic_disclaimer -> {
                startActivity<DisclaimerActivity>()
            }
        }
    }

    private fun feedbackEmail() {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse( "mailto:" + getString(R.string.contact_email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title))
        // Without an app that handles mailto, the tap does nothing rather than throwing.
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        }
    }
}
