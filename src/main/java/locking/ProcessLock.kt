package locking

import android.content.Context
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock

/** A lock on a file in the app's files dir, held across processes. */
class ProcessLock private constructor(private val channel: FileChannel, private val lock: FileLock) {
    fun release() {
        // The lock is released before its channel is closed.
        lock.release()
        channel.close()
    }

    companion object {
        /** Blocks until the lock is held; null when the lock file can't be locked. */
        fun acquire(context: Context): ProcessLock? {
            var channel: FileChannel? = null
            return try {
                channel = RandomAccessFile(File(context.filesDir, "generatefid.lock"), "rw").channel
                // lock() blocks while another process holds the file.
                ProcessLock(channel, channel.lock())
            } catch (e: Exception) {
                // Closed on failure so that the file handle isn't left open.
                channel?.close()
                null
            }
        }
    }
}
