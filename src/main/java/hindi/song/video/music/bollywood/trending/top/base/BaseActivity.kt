/*
 * This base activity sets the subclass's layout in onCreate, then calls its initData, initView and
 * start hooks in that order. It also holds an optional status view for subclasses, and can show or
 * hide the soft keyboard for an EditText.
 */
package hindi.song.video.music.bollywood.trending.top.base

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import hindi.song.video.music.bollywood.trending.top.view.EmptyView

abstract class BaseActivity : AppCompatActivity() {

    // @JvmField: no generated setter to clash with setMLayoutStatusView.
    @JvmField
    protected var mLayoutStatusView: EmptyView? = null

    /**
     * setContentView has to run first, because the hooks may look up views that only exist once
     * the layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        initData()
        initView()
        start()
    }

    abstract fun layoutId(): Int

    abstract fun initData()

    abstract fun initView()

    abstract fun start()

    fun setMLayoutStatusView(view: EmptyView) {
        mLayoutStatusView = view
    }

    fun openKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mEditText.requestFocus()
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The keyboard is hidden through the EditText's window token, so the view must be attached to
     * a window for this call to have an effect.
     */
    fun closeKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }
}
