/*
 * Shows the settings screen above an exit-ad panel. On create it adds SettingsFragment only on a
 * fresh start and launches ShowExitAd in the lifecycle scope when MineNor is enabled. It also
 * wires the close button to fade the panel out, and TranslateAnimatorListener handles the end of
 * the fade.
 */
package com.translate.translator.language.translatorapp.Activites

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.minenor.MineNor
import app.minenor.ShowExitAd
import app.minenor.TranslateAnimatorListener
import com.translate.translator.language.translatorapp.R
import com.translate.translator.language.translatorapp.TranslatorApplication
import kotlinx.coroutines.launch
import settings.SettingsFragment

/** Settings, above the exit ad; closing the ad's panel makes way for a new one. */
class ButtonActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_button)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) fragmentManager.beginTransaction().add(R.id.settings_container, SettingsFragment()).commit()
        val mineNor = (application as TranslatorApplication).mineNor
        if (MineNor.isEnabled()) lifecycleScope.launch(block = ShowExitAd(mineNor, this, true))
        val panel = requireViewById<ViewGroup>(R.id.ad_panel)
        requireViewById<View>(R.id.close_ad).setOnClickListener {
            panel.animate().alpha(0f).setListener(TranslateAnimatorListener(this, panel, mineNor, true))
        }
    }

    /**
     * Example for isDarkColor: pure red weighs 0.299 × 255 ≈ 76, which is below 128, so red counts
     * as dark.
     */
    companion object {
        /** Whether the colour's perceived luminance is below half. */
        fun isDarkColor(color: Int) = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color) < 128
    }
}
