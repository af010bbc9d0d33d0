/*
 * Picks the payment system whose findLongestMatch length for the card number's digits is strictly
 * the largest, returning PaymentSystem.EMPTY when nothing matches, when the input is empty or when
 * there is a tie.
 */
package unnamed

import java.io.IOException
import kotlin.Pair

class PaymentSystemDetector {

    companion object {

        @Throws(IOException::class)
        fun detect(
            paymentSystems: List<PaymentSystem>?,
            cardNumber: String?
        ): PaymentSystem {
            // Non-digits are dropped, so "4111 1111" is checked as "41111111"; a null number
            // becomes empty.
            val cardNumberValue = (cardNumber ?: "")
                .filter(Char::isDigit)
            if (paymentSystems.isNullOrEmpty()) {
                return PaymentSystem.EMPTY
            }
            if (cardNumberValue.isEmpty()) {
                return PaymentSystem.EMPTY
            }
            val appropriate = ArrayList<Pair<Int, PaymentSystem>>()
            var max = 0
            for (system in paymentSystems) {
                val numberMaskLength = system.findLongestMatch(cardNumberValue)
                // A length of 0 or less means no match, and that system is left out.
                if (numberMaskLength <= 0) {
                    continue
                }
                appropriate.add(numberMaskLength to system)
                if (numberMaskLength > max) {
                    max = numberMaskLength
                }
            }
            var system = PaymentSystem.EMPTY
            if (appropriate.isNotEmpty()) {
                val best = ArrayList<Pair<Int, PaymentSystem>>()
                for (pair in appropriate) {
                    if (pair.first == max) {
                        best.add(pair)
                    }
                }
                // Example: lengths 4 and 6 give the system matching 6; two systems both at 6 tie,
                // and the result stays EMPTY.
                if (best.size == 1) {
                    system = best[0].second
                }
            }
            return system
        }
    }
}
