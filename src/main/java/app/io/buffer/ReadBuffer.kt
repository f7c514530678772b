package app.io.buffer

import i8.v_2

class ReadBuffer(val source: v_2) {
    /**
     * 256 * 1024 = 262144 bytes (256 KiB), evaluated as Int then widened to Long.
     */
    var bufferSize: Long = 256 * 1024 // default buffer size
}
