package unnamed

import java.util.Collections

/**
 * Calculates the capacity of a map for the expected size.
 */
internal fun calculateCapacity(expectedSize: Int): Int {
    // The capacity allows for a 0.75 load factor, so 6 gives 6 / 0.75 + 1 = 9. Negative sizes come
    // back unchanged, and sizes from 2^30 upward give Int.MAX_VALUE.
    return when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < 1073741824 -> ((expectedSize / 0.75F) + 1F).toInt()
        else -> Int.MAX_VALUE
    }
}

/**
 * Creates a new read-only map where only the specified [pair] is mapped.
 */
internal fun <K, V> pairToMap(pair: Pair<K, V>): Map<K, V> = Collections.singletonMap(pair.first, pair.second)

/**
 * Returns a [Map] containing the first key-value pair of this map.
 */
internal fun <K, V> Map<out K, V>.firstEntryToMap(): Map<K, V> {
    // An empty map throws NoSuchElementException here, and only the first entry in iteration order
    // is kept.
    val (key, value) = entries.iterator().next()
    return Collections.singletonMap(key, value)
}
