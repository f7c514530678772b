package numbers

import java.math.BigInteger

/** An unsigned number of at most capacityBits bits built from decimal digit blocks. */
class DigitAccumulator(capacityBits: Long) {
    /** 32-bit words, least significant first. */
    private val words = IntArray(((capacityBits + 31) ushr 5).toInt())

    fun add(value: Int) = fma(1, value)

    /** Sets the number to number * BASE + value. */
    fun multiplyAdd(value: Int) = fma(NumberConstants.BASE, value)

    private fun fma(factor: Int, addend: Int) {
        // The addend is read unsigned, so a negative Int adds its 32-bit value.
        var carry = addend.toLong() and 0xFFFFFFFFL
        for (i in words.indices) {
            // Fits in a Long: (2^32 - 1) * 10^8 plus a carry below 2^32 is about 4.3e17.
            val product = (words[i].toLong() and 0xFFFFFFFFL) * factor + carry
            words[i] = product.toInt()
            // A carry out of the top word is dropped, so capacityBits must cover the result. For
            // example, 40 bits gives two words.
            carry = product ushr 32
        }
    }

    fun toBigInteger(): BigInteger {
        // Big-endian bytes after a zero sign byte.
        val bytes = ByteArray(words.size * 4 + 1)
        for (i in words.indices) for (b in 0..3) bytes[bytes.size - 1 - i * 4 - b] = (words[i] ushr 8 * b).toByte()
        return BigInteger(bytes)
    }
}
