/*
 * Empty internal open subclass of j52; it adds no members.
 */
package unnamed

internal open class k52 : j52()
