/* Stand-in for androidx.core's ContentLoadingProgressBar: a plain ProgressBar. */
package androidx.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class ContentLoadingProgressBar(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
