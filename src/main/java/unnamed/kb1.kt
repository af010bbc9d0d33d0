/*
 * Empty internal open subclass of jb1; it adds no members.
 */
package unnamed

internal open class kb1 : jb1()
