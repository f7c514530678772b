/*
 * Runs the home screen. Each of three buttons opens its own activity. The first back press reveals
 * the exit ad container when it is hidden and already holds a view. A companion check tells
 * whether the active network is connected.
 */
package com.translate.translator.language.translatorapp.Activites

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.translate.translator.language.translatorapp.R

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Adding a screen means adding one more id-to-activity pair here. An id missing from the
        // layout makes requireViewById throw.
        mapOf(
            R.id.open_dictionary to DictionaryActivity::class.java,
            R.id.open_conversation to ConversationActivity::class.java,
            R.id.open_settings to ButtonActivity::class.java
        ).forEach { (id, screen) -> requireViewById<View>(id).setOnClickListener { startActivity(Intent(this, screen)) } }
    }

    /** The first back press shows a loaded exit ad, the next one leaves. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val exitAd = requireViewById<ViewGroup>(R.id.nativeAdContainer)
        // Example: a GONE container with one child becomes visible and the press is consumed. Once
        // it is visible, or if it is empty, the default back action runs.
        if (exitAd.visibility != View.VISIBLE && exitAd.childCount > 0) exitAd.visibility = View.VISIBLE
        else super.onBackPressed()
    }

    companion object {
        @Suppress("DEPRECATION")
        fun isNetworkAvailable(context: Context) =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
    }
}
