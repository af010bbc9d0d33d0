package unnamed

import java.io.IOException
import java.util.StringTokenizer

class PageRange(start: String, end: String? = null) {
    /**
     * Length of the raw start string, before padding.
     */
    val length = start.length

    // Both bounds are padded to six characters: the start with zeros, the end with nines.
    val start = StringBuilder(start).apply {
        while (length < 6) {
            append('0')
        }
    }.toString()
    /**
     * The default end is the raw start parameter. "12" gives start "120000" and end "129999".
     * Bounds of six or more characters stay unchanged.
     */
    val end = StringBuilder(end ?: start).apply {
        while (length < 6) {
            append('9')
        }
    }.toString()

    companion object {

        /**
         * Parses a string of comma-separated values and dash-separated ranges.
         *
         * @param pageRanges The range string to parse.
         *
         * @return A list of parsed `PageRange`s, or null if [pageRanges] is null.
         */
        @Throws(IOException::class)
        fun parseRanges(pageRanges: String?): List<PageRange>? {
            if (pageRanges == null) return null

            // Every character other than digits, commas and dashes is dropped, so "1 - 3" parses
            // like "1-3".
            val filteredRanges = StringBuilder().apply {
                val size = pageRanges.length
                for (i in 0 until size) {
                    val c = pageRanges[i]
                    if (Character.isDigit(c) || c == ',' || c == '-') {
                        append(c)
                    }
                }
            }.toString()

            val parsedRanges = ArrayList<PageRange>()

            // The delimiters come back as tokens, so commas and dashes can be told apart.
            val splitter = StringTokenizer(filteredRanges, ",-", true)

            var previous: String? = null
            while (splitter.hasMoreTokens()) {
                val token = splitter.nextToken()
                if (token == "," && previous != null) {
                    parsedRanges.add(PageRange(previous))
                    previous = null
                } else if (token == "-" && previous != null && splitter.hasMoreTokens()) {
                    val token = splitter.nextToken()
                    if (token != null) {
                        parsedRanges.add(PageRange(previous, token))
                        previous = null
                    }
                } else if (token != ",") {
                    previous = token
                }
            }
            // A value at the end with no comma after it still becomes a range. For example,
            // "1-3,5" gives 100000–399999 and 500000–599999.
            if (previous != null) {
                parsedRanges.add(PageRange(previous))
            }
            return parsedRanges
        }
    }
}
