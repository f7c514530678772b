/*
 * An action identified only by the id it is logged under.
 */
package app.div

class DivAction(@JvmField val logId: String)
