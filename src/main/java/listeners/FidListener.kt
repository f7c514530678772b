/*
 * Told when the installation's fid changes; it gets no arguments.
 */
package listeners

fun interface FidListener {
    fun onFidChanged()
}
