/*
 * Checks the paging of the popular, latest and category presenters against the local API server.
 * One fake view serves all three contracts. check runs four steps and waits for each to deliver: a
 * fresh load, a load-more with the server stopped, a load-more after a restart, and a fresh load
 * again.
 */
package hindi.song.video.music.bollywood.trending.top.mvp.presenter

import hindi.song.video.music.bollywood.trending.top.AppTest
import hindi.song.video.music.bollywood.trending.top.Constants.APP_IDS
import hindi.song.video.music.bollywood.trending.top.mvp.contract.CategoryDetailContract
import hindi.song.video.music.bollywood.trending.top.mvp.contract.LatestContract
import hindi.song.video.music.bollywood.trending.top.mvp.contract.PopularContract
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideoBean
import org.junit.Assert.assertEquals
import org.junit.Test

class PresenterPagingTest : AppTest() {

    /** First video id of each page delivered, "E" for each error. */
    private val got = ArrayList<Any>()
    private val view = object : PopularContract.View, LatestContract.View, CategoryDetailContract.View {
        override fun setVideoList(videoList: ArrayList<VideoBean>) { got += videoList[0].id.toInt() }
        override fun showError(errorMsg: String) { got += "E" }
        override fun showLoading() {}
        override fun dismissLoading() {}
    }

    /** A failed load-more keeps the page, so the next one fetches it; a fresh load restarts at page 0. */
    private fun check(get: () -> Unit, more: () -> Unit, vararg firstIds: Int) {
        // Api.start after stop reuses the saved port. Constants has already fixed the base URL, so
        // that URL still reaches the new server.
        listOf(get, { Api.stop(); more() }, { Api.start(); more() }, get).forEach {
            // n marks the log size before the step, so the wait ends only once that step has
            // delivered a page or an error.
            val n = got.size
            it()
            idleUntil { got.size > n }
        }
        // For popular, firstIds 3 and 12 give [3, "E", 12, 3]: the retry fetches the page that
        // failed, and the last get starts over at page 0.
        assertEquals(listOf(firstIds[0], "E", firstIds[1], firstIds[0]), got)
        got.clear()
    }

    @Test
    fun pageAdvancesOnlyOnSuccessAndRestartsOnGet() {
        val popular = PopularPresenter().apply { attachView(view) }
        check({ popular.getVideoList(APP_IDS) }, { popular.loadMoreData(APP_IDS) }, 3, 12)
        val latest = LatestPresenter().apply { attachView(view) }
        check({ latest.getVideoList(APP_IDS) }, { latest.loadMoreData(APP_IDS) }, 4, 22)
        val detail = CategoryDetailPresenter().apply { attachView(view) }
        check({ detail.getVideoList(1) }, { detail.loadMoreData(1) }, 4, 11)
    }
}
