package work

import androidx.work.ListenableWorker
import futures.SettableFuture

// A worker together with the future that ends its run.
class WorkerWrapper(@JvmField val worker: ListenableWorker, @JvmField val future: SettableFuture<Any?>)
