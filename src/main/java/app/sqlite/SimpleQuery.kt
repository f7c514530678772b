/*
 * Wraps an SQL string that AppDatabase.query runs as it is.
 */
package app.sqlite

class SimpleQuery(@JvmField val sql: String)
