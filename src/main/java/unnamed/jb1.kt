/*
 * Empty internal open class with no members; kb1 extends it.
 */
package unnamed

internal open class jb1
