package unnamed

import java.util.NoSuchElementException

/**
 * An iterator over an array.
 */
internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun next(): T {
        try {
            // The post-increment runs before the access throws, so the catch steps index back to
            // keep hasNext accurate.
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            // Replace exception to conform to Iterator contract
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
