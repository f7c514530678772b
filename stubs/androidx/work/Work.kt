/* Stand-in for WorkManager's worker API: ListenableWorker with Result, Data,
   WorkerParameters, WorkerFactory, ForegroundInfo, Logger (m_2), CoroutineWorker. */
package androidx.work

import android.app.Notification
import android.content.Context
import android.util.Log
import dispatch.TaskRunnable
import futures.BaseFuture
import futures.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.Executor

abstract class ListenableWorker(val applicationContext: Context, private val params: WorkerParameters) {
    val id get() = params.id
    val inputData get() = params.inputData
    val backgroundExecutor get() = params.backgroundExecutor
    val workerFactory get() = params.workerFactory

    abstract fun startWork(): BaseFuture<Result>

    open fun getForegroundInfoAsync(): BaseFuture<ForegroundInfo> =
        SettableFuture<ForegroundInfo>().apply { setException(IllegalStateException("No foreground info")) }

    /**
     * Unlike WorkManager, where Result is a class whose success and failure carry output Data,
     * this enum carries no output.
     */
    enum class Result { SUCCESS, FAILURE, RETRY }
}

class Data(private val values: Map<String, Any?>) {
    fun b(key: String): String? = values[key] as? String
}

class WorkerParameters(
    val id: UUID,
    val inputData: Data,
    val backgroundExecutor: Executor,
    val workerFactory: WorkerFactory
)

/**
 * Unlike WorkManager's abstract WorkerFactory with an overridable createWorker, this final class
 * only tries the reflective default.
 */
class WorkerFactory {
    // Builds className through its (Context, WorkerParameters) constructor, or gives null.
    fun a(context: Context, className: String, params: WorkerParameters): ListenableWorker? = try {
        Class.forName(className).asSubclass(ListenableWorker::class.java)
            .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(context, params)
    } catch (e: Throwable) {
        m_2.e().b("WM-WorkerFactory", "Could not instantiate $className", e)
        null
    }
}

/**
 * Unlike WorkManager's, this ForegroundInfo keeps neither the id nor the notification.
 */
class ForegroundInfo(notificationId: Int, notification: Notification)

class m_2 private constructor() {
    fun a(tag: String, message: String) = Log.d(tag, message)
    fun b(tag: String, message: String, error: Throwable) = Log.d(tag, message, error)
    fun c(tag: String, message: String) = Log.e(tag, message)

    companion object {
        private val logger = m_2()
        @JvmStatic fun e() = logger
    }
}

// Runs doWork as a coroutine; cancelling the future cancels the coroutine.
abstract class CoroutineWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    @JvmField val job = Job()
    @JvmField val future = SettableFuture<Result>()

    init {
        future.addListener(TaskRunnable(this, 9), backgroundExecutor)
    }

    abstract suspend fun doWork(): Result

    override fun startWork(): BaseFuture<Result> {
        CoroutineScope(Dispatchers.Default + job).launch {
            try {
                future.set(doWork())
            } catch (e: Throwable) {
                future.setException(e)
            }
        }
        return future
    }

    companion object {
        @JvmStatic fun a(worker: CoroutineWorker) {
            if (worker.future.value is BaseFuture.Cancelled) worker.job.cancel(null)
        }
    }
}
