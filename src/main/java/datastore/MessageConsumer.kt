package datastore

fun interface MessageConsumer {
    fun consume(message: Any?)
}
