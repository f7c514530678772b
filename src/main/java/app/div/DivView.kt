package app.div

import android.content.Context
import android.widget.FrameLayout

/** A view whose actions are resolved with expressionResolver. */
open class DivView(context: Context, @JvmField val expressionResolver: ExpressionResolver) : FrameLayout(context)
