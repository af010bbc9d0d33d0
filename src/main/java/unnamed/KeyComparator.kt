/*
 * Orders values by a selected key through compareValues, so null keys sort first.
 */
package unnamed

import java.util.Comparator

class KeyComparator<T : Any>(private val keySelector: (T) -> Comparable<*>?) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(keySelector(o1) as Comparable<Any?>?, keySelector(o2) as Comparable<Any?>?)
    }
}
