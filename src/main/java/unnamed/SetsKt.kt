/*
 * Empty sets become emptySet and single-element sets a singleton; larger ones pass through.
 */
package unnamed

internal fun <T> optimizeReadOnlySet(set: Set<T>): Set<T> = when (set.size) {
    0 -> emptySet()
    1 -> setOf(set.iterator().next())
    else -> set
}
