package app.io.buffer

import okio.BufferedSource

class ReadBuffer(val source: BufferedSource) {
    /**
     * 256 * 1024 = 262144 bytes (256 KiB), evaluated as Int then widened to Long.
     */
    var bufferSize: Long = 256 * 1024 // default buffer size
}
