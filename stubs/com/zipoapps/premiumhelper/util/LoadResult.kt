/* Stand-in for the premium helper's load result: a loaded value or the error that stopped it. */
package com.zipoapps.premiumhelper.util

sealed class LoadResult {
    class Success(val value: Any) : LoadResult()
    class Failure(val error: Exception) : LoadResult()
}
