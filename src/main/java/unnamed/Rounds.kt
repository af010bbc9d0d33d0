/*
 * Mutable holder whose regenerate replaces the value with a new five-digit number.
 */
package unnamed

import java.security.SecureRandom

data class Rounds(private var value: Int) {

    val currentValue: Int
        get() = value

    fun regenerate() {
        value = generateFiveDigitNumber(SecureRandom())
    }

    companion object {
        /**
         * nextInt(90000) yields 0 to 89999, and adding 10000 gives 10000 to 99999.
         */
        fun generateFiveDigitNumber(secureRandom: SecureRandom) = secureRandom.nextInt(90000) + 10000
    }
}
