/*
 * Shows the dictionary screen: a word field, a result view and two buttons whose clicks go to
 * handlers built from this activity and a kind number. voiceInput starts the English speech intent
 * under request code 0. onDestroy disposes every observer left in disposables, so lookup outcomes
 * that arrive later are dropped.
 */
package com.translate.translator.language.translatorapp.Activites

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.premium.hooks.ActionClickHandler
import app.premium.hooks.ViewClickHandler
import com.translate.translator.language.translatorapp.R
import observers.ResultObserver

class DictionaryActivity : AppCompatActivity() {
    lateinit var wordInput: EditText
    lateinit var resultView: TextView

    /** Lookups under way, disposed with the activity. */
    val disposables = ArrayList<ResultObserver<*>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dictionary)
        wordInput = requireViewById(R.id.wordInput)
        resultView = requireViewById(R.id.resultView)
        requireViewById<View>(R.id.searchButton).setOnClickListener(ActionClickHandler(this, 3))
        requireViewById<View>(R.id.micButton).setOnClickListener(ViewClickHandler(this, 4))
    }

    /** Asks for a spoken English word. */
    fun voiceInput(view: View) = startActivityForResult(ConversationActivity.speechIntent("en"), 0)

    override fun onDestroy() {
        // Each dispose makes that observer's accept ignore its result, and clearing the list then
        // lets the observers go.
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onDestroy()
    }
}
