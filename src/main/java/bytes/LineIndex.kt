package bytes

/** Bytes held in segments; directory holds each segment's cumulative end offset. */
class LineIndex(@JvmField val segments: Array<ByteArray>, @JvmField val directory: IntArray)
