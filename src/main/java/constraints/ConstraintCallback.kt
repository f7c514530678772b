/*
 * Receives the ids of work specs whose constraints have stopped being met.
 */
package constraints

interface ConstraintCallback {
    fun onConstraintsUnmet(workSpecIds: List<String>)
}
