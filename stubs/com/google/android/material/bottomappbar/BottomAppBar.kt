/* Stand-in for Material's BottomAppBar: a bar whose field b0 holds its running mode animator. */
package com.google.android.material.bottomappbar

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BottomAppBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField
    var b0: Animator? = null
}
