package unnamed

/**
 * A run of consecutive positions [start, end) (end exclusive, as for subList); find returns the
 * first run inside [from, to) whose positions all match, or an empty range.
 */
class RangeFinder(val start: Int, val end: Int) {

    fun isEmpty(): Boolean = end <= start

    companion object {
        @JvmStatic
        fun find(from: Int, to: Int, matches: (Int) -> Boolean): RangeFinder {
            var start = from
            while (start < to && !matches(start)) start++
            var end = start
            while (end < to && matches(end)) end++
            return RangeFinder(start, end)
        }
    }
}
