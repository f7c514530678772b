/*
 * Takes a capacity and declares no members.
 */
package pool

class ObjectPool<T>(capacity: Int)
