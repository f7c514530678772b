/*
 * Line styles for text; TextStyles underlines only for SINGLE.
 */
package app.model

enum class LineStyle { NONE, SINGLE }
