/*
 * Empty-set helper, plus a shrinker that returns compact sets for sizes 0 and 1.
 */
package unnamed

public fun <T> emptySet(): Set<T> = kotlin.collections.emptySet()

@PublishedApi
internal fun <T> optimizeReadOnlySet(set: Set<T>): Set<T> {
    return when (set.size) {
        0 -> emptySet()
        1 -> setOf(set.iterator().next())
        else -> set
    }
}
