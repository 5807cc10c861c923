package hindi.song.video.music.bollywood.trending.top.utils

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Serializable objects kept under string keys in a named SharedPreferences file, each stored as
 * the Base64 text of its Java serialization.
 */
object WatchHistoryUtils {

    private fun prefs(fileName: String, context: Context) =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    // The raw stored strings by key.
    fun getAll(fileName: String, context: Context): Map<String, *> = prefs(fileName, context).all

    // Null when the key is absent or its value cannot be read back.
    fun getObject(fileName: String, context: Context, key: String): Any? {
        val text = prefs(fileName, context).getString(key, null) ?: return null
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT))).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }

    fun putObject(fileName: String, context: Context, obj: Any, key: String) {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(obj) }
        // commit, so a read right after sees the new entry.
        prefs(fileName, context).edit()
            .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
            .commit()
    }

    fun remove(fileName: String, context: Context, key: String) {
        prefs(fileName, context).edit().remove(key).commit()
    }
}
