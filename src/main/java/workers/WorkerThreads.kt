package workers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The cached pool makes threads on demand and reuses idle ones; daemon threads never keep the JVM
 * alive.
 */
object WorkerThreads {
    /** Daemon threads for blocking work such as network calls. */
    val background: ExecutorService = Executors.newCachedThreadPool { Thread(it, "background").apply { isDaemon = true } }
}
