package numbers

/**
 * Blocks of eight digits keep each multiply-add within a Long.
 */
object NumberConstants {
    /** Ten to the eighth: the value of one block of eight decimal digits. */
    const val BASE = 100_000_000
}
