/*
 * Recognizes a card payment system from the leading digits of a card number by testing them
 * against a list of issuer number ranges, and looks up a system's drawable icon by name.
 * findLongestMatch scores the number against every range with matchPrefixLength and keeps the best
 * score.
 */
package unnamed

import android.content.Context

data class PaymentSystem(
        val name: String?,
        val iconResId: Int?,
        val invertedIconResId: Int?,
        private val iins: List<PageRange>
) {

    fun findLongestMatch(number: String): Int {
        // Stays 0 when no range matches, which is always the case for EMPTY because it has no
        // ranges.
        var longestPrefixLength = 0
        iins
                .map { iin -> matchPrefixLength(number, iin) }
                .forEach { matchLength ->
                    if (matchLength > 0 && matchLength > longestPrefixLength) {
                        longestPrefixLength = matchLength
                    }
                }
        return longestPrefixLength
    }

    private fun matchPrefixLength(number: String, range: PageRange): Int {
        var numberStr = number
        if (numberStr.isEmpty()) {
            return 0
        }
        val digit = 6
        // At most six leading digits are compared. The range bounds must have at least
        // prefixLength characters, and all three strings must parse as Int. Example: number "4111"
        // gives prefixLength 4, the bounds "400000" and "499999" become "4000" and "4999", and
        // 4111 falls inside, so the result is min(4, range.length).
        val prefixLength = Math.min(numberStr.length, digit)
        var rangeStart = range.start
        var rangeEnd = range.end
        // Truncate all strings to prefix length needed
        if (numberStr.length > prefixLength) {
            numberStr = numberStr.substring(0, prefixLength)
        }
        if (digit > prefixLength) {
            rangeStart = rangeStart.substring(0, prefixLength)
        }
        if (digit > prefixLength) {
            rangeEnd = rangeEnd.substring(0, prefixLength)
        }

        val lowerRangeBound = Integer.parseInt(rangeStart)
        val upperRangeBound = Integer.parseInt(rangeEnd)
        val account = Integer.parseInt(numberStr)

        return if (account in lowerRangeBound..upperRangeBound) {
            Math.min(prefixLength, range.length)
        } else {
            0
        }
    }

    companion object {
        val EMPTY = PaymentSystem("unknown", null, null, emptyList())

        /**
         * Returns `drawable` local identifier
         * @param context context the app
         * @param paymentSystemName name payment system
         * @param inverted need get inverted drawable
         * @return drawable identifier. If 0, than drawable not found
         */
        fun getDrawableId(context: Context, paymentSystemName: String?, inverted: Boolean): Int {
            if (paymentSystemName == null) {
                return 0
            }
            var iconName = "ic_ps_$paymentSystemName"
            if (inverted) {
                iconName += "_inverted"
            }
            return context.resources.getIdentifier(iconName, "drawable", context.packageName)
        }
    }
}
