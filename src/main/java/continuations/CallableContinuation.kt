package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable

/** Runs the callable whatever the previous task's outcome. */
class CallableContinuation(private val callable: Callable<*>) : Continuation<Any?, Any?> {
    /**
     * The task is never inspected, so a failed task's exception is not passed on.
     */
    override fun then(task: Task<Any?>): Any? = callable.call()
}
