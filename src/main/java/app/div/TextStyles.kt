/*
 * Sets or clears a text view's underline paint flag from a line style. SINGLE underlines, and
 * every other style clears the flag.
 */
package app.div

import android.graphics.Paint
import app.model.LineStyle
import app.widget.StyledTextView

object TextStyles {
    @JvmStatic
    fun applyUnderline(view: StyledTextView, style: LineStyle) {
        view.paintFlags = if (style == LineStyle.SINGLE) view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        else view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
