/*
 * Dialog asking the user to rate the app. Its title comes from the arguments that getInstance
 * sets, so callers create it through that factory. The positive button opens the rate link, with a
 * browser fallback; the negative button only dismisses.
 */
package hindi.song.video.music.bollywood.trending.top.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import hindi.song.video.music.bollywood.trending.top.R
import hindi.song.video.music.bollywood.trending.top.utils.Browser

class RateUsFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // The link is read here, before the click, so the listener uses the captured string and
        // context.
        val link = getString(R.string.rate_app_link)
        return AlertDialog.Builder(context)
            .setTitle(arguments?.getString(TITLE))
            .setMessage(R.string.rate_this_app_content)
            .setPositiveButton(R.string.rate_now) { _, _ ->
                // Same as AboutActivity's other-apps row: store app first, browser if none.
                try {
                    // If nothing handles the plain view intent, startActivity throws. The catch
                    // then retries the link as a browsable URL, and Browser ignores a second
                    // failure.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: Exception) {
                    Browser.openBrowserUrl(context, link)
                }
            }
            .setNegativeButton(R.string.later, null)
            .create()
    }

    companion object {
        private const val TITLE = "title"

        /**
         * The title goes into the arguments bundle, so it is still there when the fragment is
         * recreated and onCreateDialog runs again.
         */
        fun getInstance(title: String): RateUsFragment {
            val fragment = RateUsFragment()
            fragment.arguments = Bundle().apply { putString(TITLE, title) }
            return fragment
        }
    }
}
