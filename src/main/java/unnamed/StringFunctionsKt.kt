package unnamed

import java.io.IOException

// Delegates to the string helper implementations. The variants taking a mask and a marker
// pass the default-argument state through unchanged.

public fun CharSequence.split(
        delimiters: Array<String>,
        ignoreCase: Boolean,
        limit: Int,
        mask: Int,
        marker: Any?
): List<String> {
    return StringOperations.split(this, delimiters, ignoreCase, limit, mask, marker)
}

public fun String.replace(char: Char, value: String, mask: Int, marker: Any?): String {
    return StringOperations.replace(this, char, value, mask, marker)
}

public fun String.replace(string: String, value: String, mask: Int, marker: Any?): String {
    return StringOperations.replace(this, string, value, mask, marker)
}

/**
 * Unlike the other replace overloads, this one goes through StringBasics and takes ignoreCase.
 */
public fun String.replace(oldValue: String, newValue: String, ignoreCase: Boolean, mask: Int, marker: Any?): String {
    return StringBasics.replace(this, oldValue, newValue, ignoreCase, mask, marker)
}

public fun CharSequence.trimStart(): CharSequence {
    return StringOperations.trimStart(this)
}

/**
 * trimEnd is served by StringExtras, while trimStart uses StringOperations.
 */
public fun CharSequence.trimEnd(): CharSequence {
    return StringExtras.trimEnd(this)
}

/**
 * A property, so each read calls StringExtras.lines again rather than reusing a list.
 */
public val CharSequence.lines: List<String>
    get() = StringExtras.lines(this)

/**
 * Declared to throw IOException so Java callers must handle failures from the Appendable.
 */
@Throws(IOException::class)
public fun Appendable.appendElement(element: Any?, transform: Transformer<*, *>?) {
    AppendableHelpers.appendElement(this, element, transform)
}

/**
 * Takes two arguments, so it does not clash with the member equals(Any?).
 */
public fun String.equals(other: String, ignoreCase: Boolean): Boolean {
    return StringBasics.equals(this, other, ignoreCase)
}

public fun String.startsWith(prefix: String, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean {
    return StringBasics.startsWith(this, prefix, ignoreCase, mask, marker)
}

public fun CharSequence.isBlank(): Boolean = StringBasics.isBlank(this)

public fun CharSequence.startsWith(prefix: CharSequence, ignoreCase: Boolean): Boolean {
    return StringOperations.startsWith(this, prefix, ignoreCase)
}

public fun CharSequence.contains(char: Char, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean {
    return StringOperations.contains(this, char, ignoreCase, mask, marker)
}

public fun CharSequence.contains(other: CharSequence, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean {
    return StringOperations.contains(this, other, ignoreCase, mask, marker)
}

/**
 * startIndex is passed through unchecked; range handling belongs to StringOperations.
 */
public fun CharSequence.indexOf(char: Char, startIndex: Int, ignoreCase: Boolean, mask: Int, marker: Any?): Int {
    return StringOperations.indexOf(this, char, startIndex, ignoreCase, mask, marker)
}

public fun CharSequence.indexOf(string: String, startIndex: Int, ignoreCase: Boolean, mask: Int, marker: Any?): Int {
    return StringOperations.indexOf(this, string, startIndex, ignoreCase, mask, marker)
}

public fun CharSequence.lastIndexOf(char: Char, startIndex: Int, ignoreCase: Boolean, mask: Int, marker: Any?): Int {
    return StringOperations.lastIndexOf(this, char, startIndex, ignoreCase, mask, marker)
}
