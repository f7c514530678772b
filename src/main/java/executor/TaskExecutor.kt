package executor

import mainthread.MainThread

// Runs the trackers' updates on the main thread.
class TaskExecutor {
    /**
     * Each command is posted to the main looper and never run inline.
     */
    val mainThreadExecutor = MainThread.scheduler()
}
