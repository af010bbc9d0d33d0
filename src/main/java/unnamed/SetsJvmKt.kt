package unnamed

/**
 * Returns a new read-only set containing only the specified [element].
 *
 * The returned set is serializable (JVM).
 */
public fun <T> setOf(element: T): Set<T> = java.util.Collections.singleton(element)
