/*
 * Counts a char as whitespace if either Java test does, so no-break spaces count too.
 */
package unnamed

object WhitespaceChecker {

    @JvmStatic
    fun isWhitespace(char: Char): Boolean {
        return Character.isWhitespace(char)
                || Character.isSpaceChar(char)
    }
}
