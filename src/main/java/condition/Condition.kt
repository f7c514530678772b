/*
 * A single-method test on a CheckInput, so a lambda can implement it.
 */
package condition

import input.CheckInput

fun interface Condition {
    fun check(input: CheckInput): Boolean
}
