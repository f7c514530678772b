/* Stand-in for androidx.core's bundleOf: puts each value into a Bundle by its type. */
package androidx.core.os

import android.os.Bundle

fun bundleOf(vararg pairs: Pair<String, Any?>) = Bundle(pairs.size).apply {
    // Unlike androidx bundleOf, a null value or any type not listed throws here.
    for ((key, value) in pairs) when (value) {
        is Float -> putFloat(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is String -> putString(key, value)
        else -> throw IllegalArgumentException("Illegal value type ${value?.javaClass?.name} for key \"$key\"")
    }
}
