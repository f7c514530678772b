/*
 * Offers spoken input in a chosen language. A spinner lists the language names in map order, so a
 * selected position indexes languageCodes. The mic button's click goes to ViewClickHandler kind 3,
 * and startVoiceInput launches the platform speech recognizer with a free-form model for a
 * language code under request code 0.
 */
package com.translate.translator.language.translatorapp.Activites

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import app.premium.hooks.ViewClickHandler
import com.translate.translator.language.translatorapp.R

class ConversationActivity : AppCompatActivity() {
    /**
     * linkedMapOf keeps insertion order, so spinner position 1 (Español) lines up with
     * languageCodes[1], which is es.
     */
    private val languages = linkedMapOf("English" to "en", "Español" to "es", "Français" to "fr", "Deutsch" to "de")

    /** In the order of languageSpinner's items. */
    val languageCodes = languages.values.toList()
    lateinit var languageSpinner: Spinner

    /** Set once speech input has been asked for. */
    var voiceRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        languageSpinner = requireViewById(R.id.languageSpinner)
        languageSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, languages.keys.toList())
        requireViewById<View>(R.id.micButton).setOnClickListener(ViewClickHandler(this, 3))
    }

    /**
     * The recognizer's result comes back through onActivityResult with request code 0.
     */
    fun startVoiceInput(languageCode: String) = startActivityForResult(speechIntent(languageCode), 0)

    companion object {
        fun speechIntent(language: String): Intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
    }
}
