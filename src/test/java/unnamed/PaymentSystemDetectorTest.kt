/*
 * Tests PaymentSystemDetector.detect against four systems whose card-number prefixes
 * PageRange.parseRanges builds from comma-separated digits and ranges. A number matches a system
 * when it begins with one of that system's prefixes, with spaces ignored. The longest match
 * decides. No match, a tie, an empty number or a null list gives PaymentSystem.EMPTY.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentSystemDetectorTest {

    private val visa = PaymentSystem("visa", null, null, PageRange.parseRanges("4")!!)
    private val mastercard = PaymentSystem("mastercard", null, null, PageRange.parseRanges("51-55,2221-2720")!!)
    private val maestro = PaymentSystem("maestro", null, null, PageRange.parseRanges("50,56-58,6")!!)
    private val discover = PaymentSystem("discover", null, null, PageRange.parseRanges("6011,644-649,65")!!)
    private val systems = listOf(visa, mastercard, maestro, discover)

    @Test
    fun detectsTheBrandByItsPrefixIgnoringSpaces() {
        assertEquals(visa, PaymentSystemDetector.detect(systems, "4111 1111 1111 1111"))
        assertEquals(mastercard, PaymentSystemDetector.detect(systems, "5500 0000 0000 0004"))
        // 2221 is the low end of mastercard's second range.
        assertEquals(mastercard, PaymentSystemDetector.detect(systems, "2221000000000009"))
    }

    @Test
    fun theLongestMatchingPrefixWins() {
        // "6" is maestro's, "6011" is discover's: the four-digit match is the better one
        assertEquals(discover, PaymentSystemDetector.detect(systems, "6011 0000 0000 0004"))
        // 6304 matches only maestro's one-digit prefix 6, so the short match wins when it is the
        // only one.
        assertEquals(maestro, PaymentSystemDetector.detect(systems, "6304 0000 0000 0000"))
    }

    @Test
    fun noMatchATieOrNoNumberGivesEmpty() {
        assertEquals(PaymentSystem.EMPTY, PaymentSystemDetector.detect(systems, "9999"))
        assertEquals(PaymentSystem.EMPTY, PaymentSystemDetector.detect(systems, ""))
        assertEquals(PaymentSystem.EMPTY, PaymentSystemDetector.detect(null, "4111"))
        val visaAgain = PaymentSystem("visa-electron", null, null, PageRange.parseRanges("4")!!)
        // Two systems matching with the same prefix length are a tie, which gives EMPTY rather
        // than either system.
        assertEquals(PaymentSystem.EMPTY, PaymentSystemDetector.detect(listOf(visa, visaAgain), "4111"))
    }
}
