package hindi.song.video.music.bollywood.trending.top.view

import android.text.Editable
import android.text.TextWatcher

// A TextWatcher where only onTextChanged must be written.
interface TextChanger : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
