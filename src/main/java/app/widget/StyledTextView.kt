/*
 * A plain TextView subclass whose underline flag TextStyles sets.
 */
package app.widget

import android.content.Context
import android.widget.TextView

open class StyledTextView(context: Context) : TextView(context)
