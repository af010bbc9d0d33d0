/*
 * Returns an array's first element, or null when the array is empty.
 */
package unnamed

fun <T> Array<T>.firstOrNull(): T? = if (size != 0) this[0] else null
