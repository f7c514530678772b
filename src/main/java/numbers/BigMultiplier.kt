/*
 * Multiplies two BigIntegers, returning a new one.
 */
package numbers

import java.math.BigInteger

object BigMultiplier {
    @JvmStatic
    fun multiply(a: BigInteger, b: BigInteger?): BigInteger = a.multiply(b)
}
