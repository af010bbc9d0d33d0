/*
 * asSequence returns a Sequence that hands out this same iterator, passed through constrainOnce,
 * which wraps it in ConsumeOnceSequence unless it already is one.
 */
package unnamed

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    return Sequence { this }.constrainOnce()
}

public fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    return if (this is ConsumeOnceSequence<*>) this else ConsumeOnceSequence(this)
}
