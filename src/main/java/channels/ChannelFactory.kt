package channels

import kotlinx.coroutines.channels.Channel

object ChannelFactory {
    /** A channel of the given capacity; defaultsMask names the arguments left at their defaults. */
    fun create(capacity: Int, defaultsMask: Int, onUndeliveredElement: ((Any?) -> Unit)?): Channel<Any?> =
        Channel(capacity, onUndeliveredElement = onUndeliveredElement)
}
