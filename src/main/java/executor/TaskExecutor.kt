package executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

// Runs work on the given background executor or on the main thread.
class TaskExecutor(val backgroundExecutor: Executor) {
    val mainThreadExecutor = Executor(Handler(Looper.getMainLooper())::post)
}
