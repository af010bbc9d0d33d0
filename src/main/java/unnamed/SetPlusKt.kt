/*
 * Returns an insertion-ordered union: the receiver's elements first, then new ones, with capacity
 * presized from the sizes.
 */
package unnamed

public operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> {
    val result = LinkedHashSet<T>(calculateCapacity(when (elements) {
        is Collection -> this.size + elements.size
        else -> this.size * 2
    }))
    result.addAll(this)
    result.addAll(elements)
    return result
}
