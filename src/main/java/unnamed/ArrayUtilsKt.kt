/*
 * Array helpers for null-skipping copies, linear search and single-element checks; toMutableList
 * fills a new ArrayList through toCollection, and contains is built on indexOf.
 */
package unnamed

public fun <T : Any> Array<out T?>.toMutableList(): List<T> = this.toCollection(ArrayList<T>())

public fun <T> Array<out T>.contains(element: T): Boolean = indexOf(element) >= 0

public val ByteArray.lastIndex: Int
    get() = size - 1

public fun <T> Array<out T>.indexOf(element: T): Int {
    // A null element is matched by comparing to null, so equals is never called on a null; the
    // result is -1 when nothing matches.
    if (element == null) {
        for (index in indices)
            if (this[index] == null)
                return index
    } else {
        for (index in indices)
            if (element == this[index])
                return index
    }
    return -1
}

/**
 * An empty array throws NoSuchElementException; two or more elements throw
 * IllegalArgumentException.
 */
public fun CharArray.single(): Char {
    when (size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> return this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

public fun <T> Array<out T>.singleOrNull(): T? {
    return if (size == 1) this[0] else null
}

// Adds only the non-null elements to the destination
public fun <C : MutableCollection<in T>, T : Any> Array<out T?>.toCollection(destination: C): C {
    for (item in this)
        if (item != null)
            destination.add(item)
    return destination
}
