@file:JvmName("jx")

package unnamed

import java.util.Arrays
import java.util.Collections

fun <T> Array<out T>.a(isVarargs: Boolean): Array<out Any?> {
    // The array is reused only when it already is a plain Object[] from varargs
    if (isVarargs && this.javaClass == Array<Any?>::class.java) {
        return this
    }
    // The copy has runtime type Object[], so it can store elements of any type.
    return Arrays.copyOf(this, this.size, Array<Any?>::class.java)
}

fun <T> b(element: T): List<T> = Collections.singletonList(element)
