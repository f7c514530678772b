/*
 * Runs one of five jobs chosen by kind on an untyped target: firing a timer's actions, draining a
 * task scheduler, showing the soft keyboard, setting a thread-local flag, or, for any other kind,
 * polling a table invalidation tracker. Each branch casts target, so a target that doesn't match
 * its kind throws ClassCastException. The tracker path takes the read lock, reads invalidated ids
 * in a transaction through collectInvalidatedTableIds, then notifies observers after unlocking.
 */
package app.room

import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.db.TableInvalidationTracker
import app.sqlite.SimpleQuery
import app.tasks.TaskScheduler
import app.threading.ThreadMarker
import com.zipoapps.premiumhelper.util.q_2
import java.util.logging.Level

class InvalidationTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * Returns the id in column 0 of every log row flagged invalidated; the set keeps a table
     * listed twice only once. Only valid for a tracker target, and run calls it inside an open
     * transaction.
     */
    fun collectInvalidatedTableIds(): Set<Int> {
        val tracker = target as TableInvalidationTracker
        val invalidatedTableIds = buildSet {
            tracker.database.query(SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        // The cleanup statement runs only when some id was found, so an empty poll writes nothing;
        // checkNotNull throws if it was never prepared.
        if (invalidatedTableIds.isNotEmpty()) {
            val statement = checkNotNull(tracker.cleanupStatement)
            statement.executeUpdateDelete()
        }
        return invalidatedTableIds
    }

    override fun run() {
        when (kind) {
            0 -> {
                val timer = target as TimerTickAction
                val view = timer.view
                // A timer with no view does nothing; otherwise its actions run against the view's
                // expression resolver with "timer" as the source.
                if (view != null) {
                    timer.actionHandler.handleActions(view, view.expressionResolver, timer.actions, "timer", null)
                }
            }
            1 -> {
                val scheduler = target as TaskScheduler
                // Loops until awaitNextTask, called under the scheduler's monitor, returns null; a
                // task without a queue makes !! throw.
                while (true) {
                    val task = synchronized(scheduler) { scheduler.awaitNextTask() } ?: return
                    val queue = task.queue!!
                    // Timing is taken only when FINE logging is on; otherwise startNs stays -1 and
                    // is never read.
                    val loggable = TaskScheduler.logger.isLoggable(Level.FINE)
                    val startNs: Long
                    if (loggable) {
                        startNs = System.nanoTime()
                        q_2.j(task, queue, "starting")
                    } else {
                        startNs = -1L
                    }
                    try {
                        try {
                            TaskScheduler.runTask(scheduler, task)
                        } catch (e: Throwable) {
                            // Hand this runner back to the backend before rethrowing.
                            scheduler.backend.execute(this)
                            throw e
                        }
                    } catch (e: Throwable) {
                        if (loggable) {
                            q_2.j(task, queue, "failed a run in " + q_2.E(System.nanoTime() - startNs))
                        }
                        throw e
                    }
                    if (loggable) {
                        q_2.j(task, queue, "finished run in " + q_2.E(System.nanoTime() - startNs))
                    }
                }
            }
            2 -> {
                // The keyboard is asked for implicitly. The view must be attached to a context that
                // provides the input method service.
                val view = target as View
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val flag = (target as ThreadMarker).flag as ThreadLocal<Boolean>
                flag.set(true)
            }
            else -> {
                val tracker = target as TableInvalidationTracker
                // The read lock covers the whole query and is released in the finally below, also
                // on the early return.
                val lock = tracker.database.readWriteLock.readLock()
                lock.lock()
                val invalidatedTableIds: Set<Int> = try {
                    // All three must hold: the tracker initializes, a refresh is pending, and no
                    // transaction is already open. compareAndSet clears the pending flag, so one
                    // runner consumes each request, and the flag stays cleared even if the query
                    // then fails.
                    if (tracker.ensureInitialized() && tracker.pendingRefresh.compareAndSet(true, false) &&
                        !tracker.database.getOpenHelper().writableDatabase.inTransaction()
                    ) {
                        val writableDatabase = tracker.database.getOpenHelper().writableDatabase
                        // Marked successful only after collecting returns, so an exception rolls
                        // the transaction back when endTransaction runs.
                        writableDatabase.beginTransactionNonExclusive()
                        try {
                            val ids = collectInvalidatedTableIds()
                            writableDatabase.setTransactionSuccessful()
                            ids
                        } finally {
                            writableDatabase.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (e: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } finally {
                    lock.unlock()
                }
                // Observers are notified outside the read lock, under the observerMap monitor,
                // each receiving the whole id set.
                if (invalidatedTableIds.isNotEmpty()) {
                    synchronized(tracker.observerMap) {
                        val iterator = tracker.observerMap.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next().value as TableInvalidationTracker.ObserverEntry).notifyByTableInvalidStatus(invalidatedTableIds)
                        }
                    }
                }
            }
        }
    }
}
