/*
 * Wraps a coroutine Job so a completion handler can be attached. Key's single INSTANCE carries
 * Job's own context key, used to look up the job.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** The job element of a scope's context. */
class JobHandle(private val job: Job) {
    fun invokeOnCompletion(handler: (Throwable?) -> Unit) {
        job.invokeOnCompletion(handler)
    }

    class Key private constructor(val contextKey: CoroutineContext.Key<Job>) {
        companion object {
            @JvmField val INSTANCE = Key(Job)
        }
    }
}
