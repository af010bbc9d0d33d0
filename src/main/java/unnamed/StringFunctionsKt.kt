/*
 * Adds String, CharSequence and Appendable extension overloads with extra mask and marker
 * parameters, which route to the Kotlin standard library or to StringOperations.
 */
package unnamed

import java.io.IOException
import kotlin.text.equals as stdlibEquals
import kotlin.text.isBlank as stdlibIsBlank
import kotlin.text.startsWith as stdlibStartsWith

// Delegates to the string helper implementations. The variants taking a mask and a marker
// pass the default-argument state through unchanged.

public fun CharSequence.split(
        delimiters: Array<String>,
        ignoreCase: Boolean,
        limit: Int,
        mask: Int,
        marker: Any?
): List<String> {
    // Spreads the array into the standard library's vararg split, e.g. the delimiters "," and ";"
    // turn "a,b;c" into [a, b, c] when limit is 0.
    return split(*delimiters, ignoreCase = ignoreCase, limit = limit)
}

public fun String.replace(char: Char, value: String, mask: Int, marker: Any?): String {
    return StringOperations.replace(this, char, value, mask, marker)
}

public fun String.replace(string: String, value: String, mask: Int, marker: Any?): String {
    return StringOperations.replace(this, string, value, mask, marker)
}

public fun String.replace(oldValue: String, newValue: String, ignoreCase: Boolean, mask: Int, marker: Any?): String {
    return replace(oldValue, newValue, ignoreCase)
}

/**
 * Drops leading characters while Char.isWhitespace holds, e.g. "  ab " becomes "ab ".
 */
public fun CharSequence.trimStart(): CharSequence {
    return trimStart(Char::isWhitespace)
}

public fun CharSequence.trimEnd(): CharSequence {
    return trimEnd(Char::isWhitespace)
}

/**
 * Property form of the standard library's lines(), which splits on \r\n, \n or \r.
 */
public val CharSequence.lines: List<String>
    get() = lines()

@Throws(IOException::class)
public fun Appendable.appendElement(element: Any?, transform: Transformer<*, *>?) {
    // The unchecked cast lets a Transformer with any type arguments be called as a function from
    // Any? to CharSequence. A null transform is passed on as a null function.
    @Suppress("UNCHECKED_CAST")
    appendElement(element, (transform as Transformer<Any?, CharSequence>?)?.let { t -> { e: Any? -> t(e) } })
}

public fun String.equals(other: String, ignoreCase: Boolean): Boolean {
    // The aliased import names the kotlin.text function directly, so this call cannot bind back to
    // this overload.
    return stdlibEquals(other, ignoreCase)
}

public fun String.startsWith(prefix: String, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean {
    return stdlibStartsWith(prefix, ignoreCase)
}

public fun CharSequence.isBlank(): Boolean = stdlibIsBlank()

public fun CharSequence.startsWith(prefix: CharSequence, ignoreCase: Boolean): Boolean {
    return stdlibStartsWith(prefix, ignoreCase)
}

public fun CharSequence.contains(char: Char, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean {
    return contains(char, ignoreCase)
}

public fun CharSequence.contains(other: CharSequence, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean {
    return contains(other, ignoreCase)
}

public fun CharSequence.indexOf(char: Char, startIndex: Int, ignoreCase: Boolean, mask: Int, marker: Any?): Int {
    return indexOf(char, startIndex, ignoreCase)
}

public fun CharSequence.indexOf(string: String, startIndex: Int, ignoreCase: Boolean, mask: Int, marker: Any?): Int {
    return indexOf(string, startIndex, ignoreCase)
}

public fun CharSequence.lastIndexOf(char: Char, startIndex: Int, ignoreCase: Boolean, mask: Int, marker: Any?): Int {
    // When mask has the bit with value 2 set, startIndex is ignored and the search starts from
    // lastIndex. For example, searching "abca" for 'a' with startIndex 1 gives 3 instead of 0.
    return lastIndexOf(char, if (mask and 2 != 0) lastIndex else startIndex, ignoreCase)
}
