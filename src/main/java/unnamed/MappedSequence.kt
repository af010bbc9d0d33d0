package unnamed

// Sequence that lazily applies [transformer] to each element of [sequence].
internal class MappedSequence<T, R> constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) :
    Sequence<R> {
    /**
     * Each call creates a new source iterator, so the sequence can be iterated again if the source
     * allows it.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R {
            // The transformer runs on every next() call and its results are not cached.
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
