/*
 * Treats only the '#' character as a comment marker.
 */
package unnamed

internal val Char.isComment
    get() = this == '#'
