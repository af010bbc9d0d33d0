package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * A sequence wrapper which allows iteration of internal sequence only once.
 */
class ConsumeOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {

    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet(null) gives the sequence to exactly one caller, even across threads, and any
        // later iterator() call throws IllegalStateException.
        val sequence = sequenceRef.getAndSet(null)
        return sequence?.iterator() ?: throw IllegalStateException("This sequence can be consumed only once.")
    }
}
