/* Stand-in for androidx.core's ContextCompat: the context's own resource lookups. */
package androidx.core.content

import android.content.Context

object ContextCompat {
    @JvmStatic
    fun getColor(context: Context, id: Int) = context.getColor(id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int) = context.getDrawable(id)
}
