/* Stand-ins for the player's control views: one hides itself when its timeout fires, one shows itself. */
package com.applovin.exoplayer2.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class d_2(context: Context) : FrameLayout(context) {
    companion object {
        fun b(controls: d_2) {
            controls.visibility = View.GONE
        }
    }
}

class f_2(context: Context) : FrameLayout(context) {
    fun b() {
        visibility = View.VISIBLE
    }
}
