/*
 * The kinds an error can be reported with; DEFAULT is the only one.
 */
package app.div

enum class ErrorKind { DEFAULT }
