/*
 * Drives the conversation screen's mic button against shadow network state. It checks the offline
 * toast, the speech-recognition intent with its language extra, and that the dictionary screen's
 * mic asks for English.
 */
package com.translate.translator.language.translatorapp.Activites

import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkInfo
import android.speech.RecognizerIntent
import android.view.View
import com.translate.translator.language.translatorapp.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {

    @Test
    fun conversationMicNeedsMobileOrWifiThenAsksForSpeechInSelectedLanguageDictionaryMicInEnglish() {
        val activity = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()
        val connectivity = shadowOf(activity.getSystemService(android.net.ConnectivityManager::class.java))
        val mic = activity.requireViewById<View>(R.id.micButton)
        // With no mobile network info, a click only shows the offline toast and requests no voice
        // input.
        connectivity.setNetworkInfo(TYPE_MOBILE, null)
        mic.performClick()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.voiceRequested)
        // A connected Wi-Fi entry is enough for the mic to go ahead.
        connectivity.setNetworkInfo(TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Spinner position 2 is expected to send the language code fr.
        activity.languageSpinner.setSelection(2)
        mic.performClick()
        assertTrue(activity.voiceRequested)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.action)
        assertEquals("fr", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // The dictionary mic ignores any spinner and always asks for en.
        val dictionary = Robolectric.buildActivity(DictionaryActivity::class.java).setup().get()
        dictionary.requireViewById<View>(R.id.micButton).performClick()
        assertEquals("en", shadowOf(dictionary).nextStartedActivity.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
    }
}
