package app.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/** A vertical layout that starts with a one-pixel divider. */
open class SeparatedLayout(context: Context) : LinearLayout(context) {
    private val divider = View(context)

    init {
        orientation = VERTICAL
        // Full width and one pixel high; added in init, so it precedes children appended later.
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    fun getDivider() = divider
}
