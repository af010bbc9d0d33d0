/*
 * Static wrappers around Kotlin's sequence extension functions, so that Java code can call them
 * through @JvmStatic.
 */
package unnamed

object SequenceUtils {

    @JvmStatic
    fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = iterator.asSequence()

    @JvmStatic
    fun <T> asIterable(sequence: Sequence<T>): Iterable<T> = sequence.asIterable()

    /**
     * The mapping is lazy: transform runs only when the result is iterated.
     */
    @JvmStatic
    fun <T, R> map(sequence: Sequence<T>, transform: (T) -> R): Sequence<R> = sequence.map(transform)

    @JvmStatic
    fun <T> toSet(sequence: Sequence<T>): Set<T> = sequence.toSet()

}
