/*
 * Resolves an expression string to a value of any type, or null.
 */
package app.div

fun interface ExpressionResolver {
    fun resolve(expression: String): Any?
}
