/*
 * A one-way cancel flag, volatile so other threads see it; nothing resets it.
 */
package app.net

class CancellableCall {
    @Volatile
    var isCanceled = false
        private set

    fun cancel() {
        isCanceled = true
    }
}
