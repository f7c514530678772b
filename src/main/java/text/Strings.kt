/*
 * Joins three strings in order; JvmStatic lets Java call it without going through INSTANCE.
 */
package text

object Strings {
    @JvmStatic fun concat(a: String, b: String, c: String) = a + b + c
}
