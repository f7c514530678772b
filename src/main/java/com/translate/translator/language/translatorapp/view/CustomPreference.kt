package com.translate.translator.language.translatorapp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference

/** A preference whose title view is made with it, so its colour can be set before it is shown. */
class CustomPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {
    /**
     * Made with the preference, and onCreateTitleView always returns this same view.
     */
    val textView = TextView(context)

    override fun onCreateTitleView() = textView
}
