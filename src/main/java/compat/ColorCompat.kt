package compat

import android.content.Context

object ColorCompat {
    fun getColor(context: Context, id: Int) = context.resources.getColor(id, context.theme)
}
