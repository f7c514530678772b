package arraymaps

/** A map that keeps its entries in insertion order. */
open class SimpleIndexedMap<K, V> : LinkedHashMap<K, V>()
