/* Stand-in layout of the premium helper's screens and dialogs: a column of buttons, ids button1, button2, button3. */
package com.zipoapps.premiumhelper.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

private val BUTTON_IDS = intArrayOf(android.R.id.button1, android.R.id.button2, android.R.id.button3)

fun buttons(context: Context, vararg actions: Pair<String, View.OnClickListener>): View =
    LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        actions.forEachIndexed { i, (label, listener) ->
            addView(Button(context).apply {
                id = BUTTON_IDS[i]
                text = label
                setOnClickListener(listener)
            })
        }
    }
