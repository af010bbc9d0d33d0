/*
 * Exposes Kotlin's null-aware compareValues as a static method for Java callers; null sorts before
 * any non-null value.
 */
package unnamed

object ComparableUtils {

    @JvmStatic
    fun compareValues(a: Comparable<*>?, b: Comparable<*>?): Int {
        return kotlin.comparisons.compareValues(a, b)
    }
}
