/*
 * Holds an expression's raw source text as given.
 */
package evaluable

class Evaluable(@JvmField val rawExpression: String)
