/*
 * Wraps an array in an Iterator by handing it to ArrayIterator.
 */
package unnamed

fun <T> arrayIterator(array: Array<T>): Iterator<T> = ArrayIterator(array)
