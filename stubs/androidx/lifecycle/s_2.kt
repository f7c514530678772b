/*
 * Stand-in for the lifecycle library's shortened helpers: v(owner) gives the owner's
 * lifecycleScope, and j(block) launches the block in it.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class s_2(private val scope: CoroutineScope) {
    fun j(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    companion object {
        @JvmStatic
        fun v(owner: LifecycleOwner) = s_2(owner.lifecycleScope)
    }
}
