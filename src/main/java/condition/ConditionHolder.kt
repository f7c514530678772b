/*
 * Wraps one Condition so it can be stored or passed as an object.
 */
package condition

class ConditionHolder(val condition: Condition)
