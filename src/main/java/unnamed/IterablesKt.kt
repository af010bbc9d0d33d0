/*
 * Size of an Iterable when it is a Collection, otherwise a default or null.
 */
package unnamed

public fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int = if (this is Collection<*>) this.size else default

public fun <T> Iterable<T>.collectionSizeOrNull(): Int? = if (this is Collection<*>) size else null
