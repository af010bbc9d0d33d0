/*
 * Sequence helpers: lazy mapping, Iterable wrapping, and eager copying into a collection or an
 * insertion-ordered set.
 */
package unnamed

fun <T> Sequence<T>.asIterable(): Iterable<T> {
    // Each iteration asks the sequence for a new iterator.
    return Iterable { iterator() }
}

public fun <T, R> Sequence<T>.map(transform: (T) -> R): Sequence<R> {
    return MappedSequence(this, transform)
}

public fun <T, C : MutableCollection<in T>> Sequence<T>.toCollection(destination: C): C {
    for (item in this) {
        destination.add(item)
    }
    return destination
}

public fun <T> Sequence<T>.toSet(): Set<T> {
    return optimizeReadOnlySet(toCollection(LinkedHashSet()))
}
