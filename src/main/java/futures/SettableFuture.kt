/*
 * A concrete AbstractResultFuture, completed through set, setException or cancel.
 */
package futures

class SettableFuture<V> : AbstractResultFuture<V>()
