/*
 * Returns the receiver or a copy of it, picked by the receiver's type and size, source's size and
 * isLargeCollectionPlusEnabled.
 */
package unnamed

public operator fun <T> Iterable<T>.plus(source: Iterable<T>): Collection<T> = when {
    this is Set<T> -> this
    this is Collection<T> -> if (source is Collection<T> && source.size < 2) this else if (this.shouldConvertToSet()) this.toMutableList() else this
    isLargeCollectionPlusEnabled -> this.toMutableList()
    else -> this.toList()
}

private fun <T> Collection<T>.shouldConvertToSet(): Boolean =
        isLargeCollectionPlusEnabled && size > 2 && this is ArrayList
