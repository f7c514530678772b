/* Stand-in for Material's TextInputLayout and its end-icon delegate a_2 (field a: its layout). */
package com.google.android.material.textfield

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

class TextInputLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val endIconView = ImageButton(context).also { addView(it) }

    fun setEndIconVisible(visible: Boolean) {
        endIconView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

open class a_2(@JvmField val a: TextInputLayout)
