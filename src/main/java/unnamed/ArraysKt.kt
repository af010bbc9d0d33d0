/*
 * Sorting skips arrays under two elements; asList delegates to the standard library.
 */
package unnamed

import kotlin.collections.asList as stdlibAsList

public fun <T> Array<out T>.sortWith(comparator: Comparator<in T>) {
    if (size > 1) java.util.Arrays.sort(this, comparator)
}

public fun <T> Array<out T>.asList(): List<T> = stdlibAsList()
