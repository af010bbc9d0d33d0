/*
 * Declares an open class with no members that other classes may extend.
 */
package unnamed

internal open class EmptyPlaceholder
