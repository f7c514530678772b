/*
 * The sixteen lowercase hex digits, indexed by nibble value 0 to 15.
 */
package hex

object HexDigits {
    @JvmField
    val CHARS = "0123456789abcdef".toCharArray()
}
