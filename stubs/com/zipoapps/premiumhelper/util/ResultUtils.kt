/* Stand-in for the premium helper's result helpers. */
package com.zipoapps.premiumhelper.util

object ResultUtils {
    /** The error of a failed result, null for a success. */
    @JvmStatic
    fun getError(result: LoadResult): Exception? = (result as? LoadResult.Failure)?.error
}
