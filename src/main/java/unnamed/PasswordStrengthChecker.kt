/*
 * Scores a password from 0 to 100. Points are added for length, mix of character classes, digits
 * and symbols in the middle, and meeting requirements. Points are taken off for letters-only or
 * digits-only input, repeated characters, adjacent characters of the same class, and
 * three-character runs of the alphabet, the digits or a symbol row. One pass over the
 * whitespace-stripped text counts classes, adjacency and repetition; three window scans then look
 * for runs in the lowercased original, and the totals are weighted and clamped. For example, "aa"
 * gets 8 for length, then loses 2 for letters only, 4 for repetition and 2 for one adjacent
 * lowercase pair, ending at 0.
 */
package unnamed

object PasswordStrengthChecker{
    fun evaluateStrength(pwd: String): Int {
        var nScore = 0
        // Class counts and repetition use the text without whitespace, while the sequence scans
        // and length scoring use the original pwd.
        val sPassword = Regex("""\s""").replace(pwd, "")

        var nUpperCount = 0
        var nLowerCount = 0
        var nNumberCount = 0
        var nSymbolCount = 0
        var nMidChar = 0
        var nRequirements = 0
        var nConsecAlphaUC = 0
        var nConsecAlphaLC = 0
        var nConsecNumber = 0
        var nSeqAlpha = 0
        var nSeqNumber = 0
        var nSeqSymbol = 0

        var nRepChar = 0
        var nRepInc = 0.0
        val nLength = sPassword.length
        var nMultMidChar = 2
        var nMultConsecAlphaUC = 2
        var nMultConsecAlphaLC = 2
        var nMultConsecNumber = 2
        var nMultSeqAlpha = 3
        var nMultSeqNumber = 3
        var nMultSeqSymbol = 3
        var nMultLength = 4
        var nMultNumber = 4
        var nMultSymbol = 6
        // These hold the last index seen for each class. A match at the previous index counts one
        // adjacent pair, so "ABc" gives one uppercase pair.
        var nTmpAlphaUC: Int? = null
        var nTmpAlphaLC: Int? = null
        var nTmpNumber: Int? = null

        val regexUpper = Regex("[A-Z]")
        val regexLower = Regex("[a-z]")
        val regexNumber = Regex("[0-9]")
        // Underscore is excluded here and matches none of the four classes, so it adds only to
        // length.
        val regexSymbol = Regex("[^a-zA-Z0-9_]")

        val sAlphas = "abcdefghijklmnopqrstuvwxyz"
        val sNumerics = "01234567890"
        val sSymbols = ")!@#$%^&*()"
        var sFwd: String
        var sRev: String
        var nInc = 0
        while (nInc < nLength) {
            val sChar = sPassword[nInc].toString()

            if (regexUpper.matches(sChar)) {
                if (nTmpAlphaUC != null) {
                    if (nTmpAlphaUC + 1 == nInc) nConsecAlphaUC++
                }
                nTmpAlphaUC = nInc
                nUpperCount++
            } else if (regexLower.matches(sChar)) {
                if (nTmpAlphaLC != null) {
                    if (nTmpAlphaLC + 1 == nInc) nConsecAlphaLC++
                }
                nTmpAlphaLC = nInc
                nLowerCount++
            } else if (regexNumber.matches(sChar)) {
                // Only digits and symbols that are neither first nor last in the stripped text
                // earn the middle bonus.
                if (nInc > 0 && nInc < nLength - 1) nMidChar++
                if (nTmpNumber != null) {
                    if (nTmpNumber + 1 == nInc) nConsecNumber++
                }
                nTmpNumber = nInc
                nNumberCount++
            } else if (regexSymbol.matches(sChar)) {
                if (nInc > 0 && nInc < nLength - 1) nMidChar++
                nSymbolCount++
            }

            // For each character that occurs elsewhere, adds length divided by distance using
            // integer division, so the sign is dropped. The running total is carried across
            // characters, divided by the count of characters not yet marked as repeated, and
            // rounded up. For "aa" this gives 2, then 4.
            var bCharExists = false
            var nInc2 = 0
            while (nInc2 < nLength) {
                if (sPassword[nInc] == sPassword[nInc2] && nInc != nInc2) {
                    bCharExists = true
                    nRepInc += Math.abs(nLength / (nInc2 - nInc)).toDouble()
                }
                nInc2++
            }
            if (bCharExists) {
                nRepChar++
                val nUnqChar = nLength - nRepChar
                if (nUnqChar > 0)
                    nRepInc /= nUnqChar
                nRepInc = Math.ceil(nRepInc)
            }
            nInc++
        }

        var nInc2 = 0
        // Covers the 24 three-letter windows "abc" through "xyz". Each window found forward or
        // reversed costs 3 points once, however often it occurs.
        while (nInc2 < 24) {
            sFwd = sAlphas.substring(nInc2, nInc2 + 3)
            sRev = sFwd.reversed()
            if (pwd.toLowerCase().indexOf(sFwd) != -1 || pwd.toLowerCase().indexOf(sRev) != -1)
                nSeqAlpha++
            nInc2++
        }

        nInc2 = 0
        // Checks the eight windows "012" through "789", each found forward or reversed costing 3
        // points once.
        while (nInc2 < 8) {
            sFwd = sNumerics.substring(nInc2, nInc2 + 3)
            sRev = sFwd.reversed()
            if (pwd.toLowerCase().indexOf(sFwd) != -1 || pwd.toLowerCase().indexOf(sRev) != -1)
                nSeqNumber++
            nInc2++
        }

        nInc2 = 0
        // Checks the eight windows ")!@" through "&*(" of the symbol row, forward or reversed,
        // each at most once.
        while (nInc2 < 8) {
            sFwd = sSymbols.substring(nInc2, nInc2 + 3)
            sRev = sFwd.reversed()
            if (pwd.toLowerCase().indexOf(sFwd) != -1 || pwd.toLowerCase().indexOf(sRev) != -1)
                nSeqSymbol++
            nInc2++
        }

        // scoring is based on the full length, including whitespace
        val nTotalLength = pwd.length
        nScore = nTotalLength * nMultLength
        // Upper- and lowercase bonuses apply only when the class is present but does not fill the
        // whole password; each gives 2 points per character outside that class.
        if (nUpperCount in 1..(nTotalLength - 1)) {
            nScore += (nTotalLength - nUpperCount) * 2
        }

        if (nLowerCount in 1..(nTotalLength - 1)) {
            nScore += (nTotalLength - nLowerCount) * 2
        }

        // Digits earn 4 each unless the password is nothing but digits.
        if (nNumberCount in 1..(nTotalLength - 1)) {
            nScore += nNumberCount * nMultNumber
        }

        if (nSymbolCount > 0) {
            nScore += nSymbolCount * nMultSymbol
        }

        if (nMidChar > 0) {
            nScore += nMidChar * nMultMidChar
        }

        // A password with letters but no digits or symbols loses one point per character; the next
        // check does the same for digits only.
        if ((nLowerCount > 0 || nUpperCount > 0) && nSymbolCount == 0 && nNumberCount == 0) {
            nScore -= nTotalLength
        }

        if (nLowerCount == 0 && nUpperCount == 0 && nSymbolCount == 0 && nNumberCount > 0) {
            nScore -= nTotalLength
        }

        if (nRepChar > 0) {
            nScore -= nRepInc.toInt()
        }

        if (nConsecAlphaUC > 0) {
            nScore -= nConsecAlphaUC * nMultConsecAlphaUC
        }
        if (nConsecAlphaLC > 0) {
            nScore -= nConsecAlphaLC * nMultConsecAlphaLC
        }
        if (nConsecNumber > 0) {
            nScore -= nConsecNumber * nMultConsecNumber
        }

        if (nSeqAlpha > 0) {
            nScore -= nSeqAlpha * nMultSeqAlpha
        }
        if (nSeqNumber > 0) {
            nScore -= nSeqNumber * nMultSeqNumber
        }
        if (nSeqSymbol > 0) {
            nScore -= nSeqSymbol * nMultSeqSymbol
        }

        // One requirement is counted for a length of at least 8 and one for each class present at
        // least once.
        val arrChars = arrayOf(nTotalLength, nUpperCount, nLowerCount, nNumberCount, nSymbolCount)
        val arrCode = arrayOf("nLength", "nAlphaUC", "nAlphaLC", "nNumber", "nSymbol")
        nRequirements = 0
        nInc = 0
        while (nInc < arrChars.size) {
            val nMinVal = if (arrCode[nInc] == "nLength") 7 else 0
            if (arrChars[nInc] >= nMinVal + 1)
                nRequirements++
            nInc++
        }
        // A password shorter than 8 cannot meet the length requirement, so it reaches at most 4
        // and never exceeds this threshold of 4.
        val nMinReqChars = if (pwd.length < 8) 4 else 3

        // For example, "Abcdef1!" meets all five requirements, which is more than 3, and gains 10.
        if (nRequirements > nMinReqChars) {
            val nMultReqChars = 2
            nScore += nRequirements * nMultReqChars
        }

        // Clamps the weighted total into the range 0 to 100.
        if (nScore > 100) {
            nScore = 100
        } else if (nScore < 0) {
            nScore = 0
        }

        return nScore
    }
}
