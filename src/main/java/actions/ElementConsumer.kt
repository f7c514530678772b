/*
 * A single-method callback that accepts any element, possibly null.
 */
package actions

fun interface ElementConsumer {
    fun accept(element: Any?)
}
