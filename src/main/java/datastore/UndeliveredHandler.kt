/*
 * Receives a message that was never delivered, with the cause, which may be null.
 */
package datastore

fun interface UndeliveredHandler {
    fun onUndelivered(message: Any?, cause: Throwable?)
}
