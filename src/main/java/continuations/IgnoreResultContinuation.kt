package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** Completes successfully whatever the previous task's outcome. */
class IgnoreResultContinuation : Continuation<Any?, Any?> {
    /**
     * Returns null, dropping the previous result and any failure.
     */
    override fun then(task: Task<Any?>): Any? = null
}
