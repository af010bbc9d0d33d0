/*
 * Scores passwords with PasswordStrengthChecker. Short letter-only input with runs and sequences
 * scores low, mixed character classes score higher, and very strong input is capped at 100.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PasswordStrengthCheckerTest {

    @Test
    fun lettersOnlyRunsAndSequencesScoreLow() {
        // 3 * 4 for the length, -3 letters only, -2 * 2 adjacent lowercase, -3 for "abc"
        assertEquals(2, PasswordStrengthChecker.evaluateStrength("abc"))
        // An empty password scores 0.
        assertEquals(0, PasswordStrengthChecker.evaluateStrength(""))
    }

    @Test
    fun mixedClassesScoreHigherAndTheScoreIsClamped() {
        val weak = PasswordStrengthChecker.evaluateStrength("password")
        val mixed = PasswordStrengthChecker.evaluateStrength("pAs5w#rD")
        assertTrue("$weak < $mixed", weak < mixed)
        assertEquals(100, PasswordStrengthChecker.evaluateStrength("Xq7#mP2!vL9@kR4\$wT6%"))
    }
}
