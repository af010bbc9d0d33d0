/*
 * Empty internal open subclass of im3; it adds no members.
 */
package unnamed

internal open class jm3 : im3()
