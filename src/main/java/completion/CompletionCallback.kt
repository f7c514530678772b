package completion

import actions.ElementConsumer
import datastore.UndeliveredHandler
import dispatch.CrashlyticsAnalyticsBridge
import kotlinx.coroutines.channels.Channel

/**
 * Runs when the owner's job completes: reports the cause, closes the owner's channel and hands each
 * message still queued to the undelivered handler.
 */
class CompletionCallback(
    private val onComplete: ElementConsumer?,
    private val owner: CrashlyticsAnalyticsBridge,
    private val onUndelivered: UndeliveredHandler,
    kind: Int
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        onComplete?.accept(cause)
        // owner.lock holds the owner's channel.
        @Suppress("UNCHECKED_CAST")
        val channel = owner.lock as Channel<Any?>
        // Closed before draining, so nothing new can be queued while the loop empties it.
        channel.close(cause)
        while (true) {
            // Ends when tryReceive finds nothing; a queued null also ends it.
            onUndelivered.onUndelivered(channel.tryReceive().getOrNull() ?: break, cause)
        }
    }
}
