/*
 * Runs dictionary searches against a local DictionaryServer whose URL is stored in the default
 * preferences. After each search it checks the toast and the result text. It also checks that the
 * search button is disabled with a fixed tint while busy and is then restored to its original
 * tint.
 */
package com.translate.translator.language.translatorapp.Activites

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import com.translate.translator.language.translatorapp.R
import dictionary.DictionaryServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DictionaryActivityTest {
    private val activity = Robolectric.buildActivity(DictionaryActivity::class.java).setup().get()
    private val button = activity.requireViewById<View>(R.id.searchButton)
    /**
     * Captured before any search, so each restore can be compared against it.
     */
    private val tint = button.backgroundTintList

    private fun search(word: String): Boolean {
        activity.wordInput.setText(word)
        button.performClick()
        // Read right after the click; it is true only if the button went disabled with the busy
        // tint, meaning a lookup really started.
        val busy = !button.isEnabled && button.backgroundTintList?.defaultColor == 0xFF9E9E9E.toInt()
        // Polls up to 300 times at 10 ms, about 3 s, idling the main looper so the result can be
        // delivered.
        repeat(300) { if (!button.isEnabled) Thread.sleep(10).also { shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(button.isEnabled)
        assertEquals(tint, button.backgroundTintList)
        return busy
    }

    private fun assertShown(toast: String?, result: String) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        assertEquals(result, activity.resultView.text.toString())
    }

    @Test
    fun searchLooksWordsUpAndRestoresButtonUnlessEmptyOrOffline() {
        val server = DictionaryServer.start()
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("dictionary_url", server.url).commit()
        assertFalse(search(""))
        assertShown("Please enter a word", "")
        assertTrue(search("hello"))
        // The toast still reads from the empty search, since a word that is found shows no new
        // toast.
        assertShown("Please enter a word", "Used as a greeting.")
        assertTrue(search("book"))
        assertTrue(search("qwerty"))
        // A word that is not found leaves the previous definition on screen.
        assertShown("No definition found for \"qwerty\"", "A set of printed pages bound together.")
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(search("water"))
        assertShown("No internet connection", "A set of printed pages bound together.")
        // There is one entry per search that reached the server: hello, book and qwerty.
        assertEquals(3, activity.disposables.size)
        server.stop()
    }
}
