/*
 * Exercises GeneratePasswordInteractor through PasswordOptions. The interactor's four
 * character-category constants serve as membership sets, to check which categories a generated
 * password draws from. Random output is sampled many times, so a dropped or stray category would
 * show up.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The password generator: the length asked for, only the chosen categories, and never a password
 * that lacks one of them.
 */
class GeneratePasswordInteractorTest {

    private val generator = GeneratePasswordInteractor()

    private val categories = listOf(
        GeneratePasswordInteractor.LOWERCASE,
        GeneratePasswordInteractor.UPPERCASE,
        GeneratePasswordInteractor.DIGITS,
        GeneratePasswordInteractor.SYMBOLS
    )

    @Test
    fun everyCombinationOfCategoriesGivesTheLengthAndOnlyAndAllTheChosenCategories() {
        // Masks 1 to 15 are every non-empty subset of the four categories, with bit i switching on
        // category i. For example, mask 5 picks lowercase and digits.
        for (mask in 1 until 16) {
            val chosen = BooleanArray(4) { mask and (1 shl it) != 0 }
            val options = PasswordOptions(8, chosen[0], chosen[1], chosen[2], chosen[3])
            // With 200 samples per mask, a generator that only sometimes drops a chosen category
            // fails here.
            repeat(200) {
                val password = generator.generate(options)
                assertEquals(8, password.length)
                for (i in categories.indices) {
                    val used = password.any { it in categories[i] }
                    // a chosen category always shows up, an unchosen one never does
                    assertEquals("mask $mask category $i in $password", chosen[i], used)
                }
            }
        }
    }

    @Test
    fun theLengthFollowsTheOptionsAndPasswordsDiffer() {
        val options = PasswordOptions(8, true, true, true, true)
        for (length in listOf(4, 8, 16, 32, 64)) {
            // PasswordOptions has a mutable length, so one options object is reused for every
            // length.
            options.length = length
            assertEquals(length, generator.generate(options).length)
        }
        options.length = 32
        val passwords = (1..50).map { generator.generate(options) }.toSet()
        // Fifty 32-character passwords must all be distinct, since any repeat would shrink the set
        // below 50.
        assertEquals(50, passwords.size)
    }

    @Test
    fun aLengthShorterThanTheCategoriesTakesOneCharacterFromEachThatFits() {
        repeat(100) {
            val password = generator.generate(PasswordOptions(2, true, true, true, true))
            assertEquals(2, password.length)
            // With length 2 and four categories, exactly two categories appear, one character from
            // each.
            assertEquals(2, categories.count { category -> password.any { it in category } })
        }
        // Length 0 gives an empty string, even with a category chosen.
        assertTrue(generator.generate(PasswordOptions(0, true, false, false, false)).isEmpty())
    }
}
