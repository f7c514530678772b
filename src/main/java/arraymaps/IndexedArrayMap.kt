/*
 * An insertion-ordered map that adds nothing to SimpleIndexedMap.
 */
package arraymaps

class IndexedArrayMap<K, V> : SimpleIndexedMap<K, V>()
