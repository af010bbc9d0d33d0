/*
 * Sorts descending by the selector's key because the arguments are swapped, which also puts null
 * keys last.
 */
package unnamed

class SelectorComparator<T>(private val selector: (T) -> Comparable<*>?) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(selector(o2), selector(o1))
    }

}
