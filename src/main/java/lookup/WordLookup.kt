/*
 * Builds a deferred dictionary lookup. Nothing runs until the LazyRequest is started; it then
 * reads the base URL, fetches the entry as text and disconnects. A 404 becomes
 * NoSuchElementException, which LazyRequest's runCatching turns into a failed Result.
 */
package lookup

import android.content.Context
import androidx.preference.PreferenceManager
import com.translate.translator.language.translatorapp.R
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** GET <base>/<language>/<word>, base being the "dictionary_url" setting, else R.string.dictionary_url. */
object WordLookup {

    fun request(context: Context, word: String, language: String) = LazyRequest {
        val base = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("dictionary_url", null) ?: context.getString(R.string.dictionary_url)
        // The word is form-encoded, so "ice cream" becomes "ice+cream"; base and language go in as
        // they are.
        val connection = URL("$base/$language/${URLEncoder.encode(word, "UTF-8")}").openConnection() as HttpURLConnection
        try {
            connection.inputStream.bufferedReader().use { it.readText() }
        } catch (e: FileNotFoundException) {
            // The answer to an unknown word: 404.
            throw NoSuchElementException("No definition found for \"$word\"")
        } finally {
            connection.disconnect()
        }
    }
}
