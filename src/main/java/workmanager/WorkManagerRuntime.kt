/*
 * Builds a runtime with its own WorkDatabase and TopologicalSorter. It is reached only through
 * getInstance, which caches one instance under the companion's lock.
 */
package workmanager

import android.content.Context
import executor.TaskExecutor
import graph.TopologicalSorter

class WorkManagerRuntime private constructor(private val context: Context, taskExecutor: TaskExecutor) {
    val workDatabase = WorkDatabase()
    val trackers = TopologicalSorter(context, taskExecutor)

    companion object {
        private var instance: WorkManagerRuntime? = null

        // One runtime per application context.
        @JvmStatic fun getInstance(context: Context): WorkManagerRuntime = synchronized(this) {
            val app = context.applicationContext
            // A caller whose application context differs from the cached one gets a new runtime,
            // which replaces the cached one.
            instance?.takeIf { it.context === app }
                ?: WorkManagerRuntime(app, TaskExecutor()).also { instance = it }
        }
    }
}
