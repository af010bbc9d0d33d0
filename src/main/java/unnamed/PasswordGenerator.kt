/*
 * Builds a random password of the requested length, drawing each character uniformly from 62
 * letters and digits with the caller's SecureRandom.
 */
package unnamed

import java.security.SecureRandom

object PasswordGenerator {

    fun generatePassword(secureRandom: SecureRandom, len: Int): String {
        return buildString {
            val charsNumber = CHARS.length
            (1..len).forEach {
                // nextInt(62) returns 0 to 61, so every index is valid for CHARS.
                val charIndex = secureRandom.nextInt(charsNumber)
                append(CHARS[charIndex])
            }
        }
    }

    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
}
