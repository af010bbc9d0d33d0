/*
 * Builds read-only maps from pairs, sequences, arrays and other maps. Inputs of size 0 go to
 * emptyMap, size 1 to firstEntryToMap or pairToMap, and larger ones to insertion-ordered
 * LinkedHashMaps. The put helpers fill a destination map and return it, and a later pair with the
 * same key overwrites an earlier one.
 */
package unnamed

/**
 * Larger maps are returned as the same instance, not copied, so later changes to a mutable
 * receiver show through.
 */
fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> = when (size) {
    0 -> emptyMap<K, V>()
    1 -> firstEntryToMap()
    else -> this
}

fun <K, V>  MutableMap<in K, in V>.putAllSequencePairs(from: Sequence<Pair<K, V>>) {
    for ((k, v) in from) {
        this.put(k, v)
    }
}

fun <K, V> MutableMap<in K, in V>.putAllIterablePairs(from: Iterable<Pair<K, V>>) {
    for ((k, v) in from) {
        put(k, v)
    }
}


fun <K, V> MutableMap<in K, in V>.putAllArrayPairs(from: Array<out Pair<K, V>>) {
    for ((k, v) in from) {
        put(k, v)
    }
}



/**
 * Collections are presized from their size; other iterables have no known size, so they fill a
 * default LinkedHashMap and are then reduced.
 */
fun <K, V> Iterable<Pair<K, V>>.toMapFromPairs(): Map<K, V> = if (this is Collection<Pair<K, V>>) {
    when (this.size) {
        0 -> emptyMap<K, V>()
        1 -> pairToMap(if (this is List<Pair<K, V>>) this[0] else iterator().next())
        else -> putIterablePairsInto(LinkedHashMap<K, V>(calculateCapacity(this.size)))
    }
} else {
    putIterablePairsInto(LinkedHashMap<K, V>())
        .optimizeReadOnlyMap()
}

fun <K, V> Sequence<Pair<K, V>>.toMapFromSequence(): Map<K, V> = putSequenceInto(LinkedHashMap<K, V>()).optimizeReadOnlyMap()

/**
 * Unlike optimizeReadOnlyMap, larger maps are copied.
 */
fun <K, V> Map<out K, V>.toSafeMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> firstEntryToMap()
    else -> copyToLinkedMap()
}

fun <K,  V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> = if (pairs.isNotEmpty()) pairs.putArrayPairsInto(LinkedHashMap<K, V>(calculateCapacity(pairs.size))) else emptyMap()

public inline fun <K, V, M : MutableMap<in K, in V>> Sequence<Pair<K, V>>.putSequenceInto(destination: M): M {
    destination.putAllSequencePairs(this)
    return destination
}

fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.putIterablePairsInto(destination: M): M {
    destination.putAllIterablePairs(this)
    return destination
}

fun <K, V, M : MutableMap<in K, in V>> Array<out Pair<K, V>>.putArrayPairsInto(destination: M): M {
    destination.putAllArrayPairs(this)
    return destination
}

@Suppress("UNCHECKED_CAST")
fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>

/**
 * Returns a copy without the listed keys, then reduces it by size; for example, {a=1, b=2} with
 * keys [a] leaves one entry, b=2.
 */
fun <K, V> Map<out K, V>.filterMapByKeys(keys: Iterable<K>): Map<K, V> = copyToLinkedMap().apply { this.keys.removeAll(keys) }.optimizeReadOnlyMap()

/**
 * On duplicate keys the value from other wins; the result is a new LinkedHashMap.
 */
fun <K, V> Map<K, V>.plusMap(other: Map<K, V>): Map<K, V> = LinkedHashMap(this).apply {
    putAll(other)
}

fun <K, V> Map<out K, V>.copyToLinkedMap(): MutableMap<K, V> {
    return LinkedHashMap<K, V>(this)
}
