package executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

// Runs the trackers' updates on the main thread.
class TaskExecutor {
    val mainThreadExecutor = Executor(Handler(Looper.getMainLooper())::post)
}
