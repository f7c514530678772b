/*
 * Told when a tracked constraint changes, with its new state, which may be null.
 */
package constraints

interface ConstraintListener {
    fun onConstraintChanged(state: Boolean?)
}
