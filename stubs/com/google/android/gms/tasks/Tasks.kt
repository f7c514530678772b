/* Stand-in for Play services' Task API: tasks completed once, continuations run on the executor given. */
package com.google.android.gms.tasks

import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

fun interface Continuation<T, R> {
    fun then(task: Task<T>): R
}

/**
 * Unlike Play services' Task, which has success and failure listeners and cancellation, this has
 * neither.
 */
class Task<T> internal constructor() {
    private val lock = Object()
    private var done = false
    private var value: T? = null
    private var error: Exception? = null
    private val waiting = ArrayList<Runnable>()

    val isComplete: Boolean get() = synchronized(lock) { done }
    val exception: Exception? get() = synchronized(lock) { error }

    @Suppress("UNCHECKED_CAST")
    val result: T
        get() = synchronized(lock) {
            check(done) { "Task is not yet complete" }
            // Play services throws RuntimeExecutionException here, a RuntimeException subclass;
            // this stub throws plain RuntimeException.
            error?.let { throw RuntimeException(it) }
            value as T
        }

    internal fun complete(value: T?, error: Exception?): Boolean {
        val toRun = synchronized(lock) {
            if (done) return false
            done = true
            this.value = value
            this.error = error
            lock.notifyAll()
            ArrayList(waiting).also { waiting.clear() }
        }
        toRun.forEach { it.run() }
        return true
    }

    private fun whenComplete(executor: Executor, action: Runnable) {
        val now = synchronized(lock) { done.also { if (!it) waiting.add(Runnable { executor.execute(action) }) } }
        if (now) executor.execute(action)
    }

    fun <R> continueWith(executor: Executor, continuation: Continuation<T, R>): Task<R> {
        val next = Task<R>()
        whenComplete(executor) {
            try {
                next.complete(continuation.then(this), null)
            } catch (e: Exception) {
                next.complete(null, e)
            }
        }
        return next
    }

    /** Like continueWith, but completes with the task that the continuation returns. */
    fun continueWithTask(executor: Executor, continuation: Continuation<T, *>): Task<Any?> {
        val next = Task<Any?>()
        whenComplete(executor) {
            try {
                @Suppress("UNCHECKED_CAST")
                val inner = continuation.then(this) as Task<Any?>
                inner.whenComplete(Runnable::run) { next.complete(inner.value, inner.error) }
            } catch (e: Exception) {
                next.complete(null, e)
            }
        }
        return next
    }

    /**
     * Unlike Tasks.await in Play services, this has no check against being called on the main
     * thread; it simply blocks.
     */
    internal fun await(): T {
        synchronized(lock) { while (!done) lock.wait() }
        error?.let { throw ExecutionException(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}

class TaskCompletionSource<T> {
    val task = Task<T>()

    fun setResult(result: T) = check(task.complete(result, null)) { "Task is already complete" }

    fun setException(e: Exception) = check(task.complete(null, e)) { "Task is already complete" }
}

object Tasks {
    fun <T> forResult(result: T): Task<T> = Task<T>().also { it.complete(result, null) }

    /** Blocks until task completes; its exception comes wrapped in an ExecutionException. */
    fun <T> await(task: Task<T>): T = task.await()
}
