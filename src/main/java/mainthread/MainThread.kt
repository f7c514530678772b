/*
 * Gives an Executor that posts each command to the main looper's queue.
 */
package mainthread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    fun scheduler() = Executor { handler.post(it) }
}
