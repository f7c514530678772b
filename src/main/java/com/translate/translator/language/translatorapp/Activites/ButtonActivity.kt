package com.translate.translator.language.translatorapp.Activites

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.translate.translator.language.translatorapp.R
import settings.SettingsFragment

/** Settings, above the exit ad's place. */
class ButtonActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_button)
        if (savedInstanceState == null) fragmentManager.beginTransaction().add(R.id.settings_container, SettingsFragment()).commit()
    }

    companion object {
        /** Whether the colour's perceived luminance is below half. */
        fun isDarkColor(color: Int) = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color) < 128
    }
}
