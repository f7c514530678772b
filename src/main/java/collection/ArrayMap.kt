package collection

/**
 * A HashMap, so unlike SimpleIndexedMap it keeps no entry order.
 */
class ArrayMap<K, V> : HashMap<K, V>()
