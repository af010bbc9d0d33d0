/*
 * Mutable paragraph number paired with a checkbox state that may be null.
 */
package unnamed

data class ParagraphModel(var number: Int, var checkbox: Boolean?)
