/*
 * Carries a result value produced without launching an activity.
 */
package permissions

class SynchronousResult<T>(val value: T)
