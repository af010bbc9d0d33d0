/*
 * Copies a collection into an array, treating its size only as a first guess because the iterator
 * may yield fewer or more elements. Both methods iterate, grow the array by about half when it
 * fills while elements are still coming, and trim the result when the iterator stops early. The
 * first builds an Object array or returns one shared empty array. The second reuses the caller's
 * array when it is big enough.
 */
package unnamed

import java.util.Arrays

object CollectionArrays {

    private val EMPTY_ARRAY = emptyArray<Any?>()

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_ARRAY
        val iter = collection.iterator()
        if (!iter.hasNext()) return EMPTY_ARRAY
        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = iter.next()
            if (i >= result.size) {
                if (!iter.hasNext()) return result
                // Grows by about 1.5 times, e.g. i = 4 gives 13 ushr 1 = 6. ushr reads an
                // overflowed i * 3 + 1 as unsigned, and once even that falls to i or below, the
                // size is capped at Integer.MAX_VALUE - 2.
                val newCapacity = (i * 3 + 1) ushr 1
                if (newCapacity > i) {
                    result = Arrays.copyOf(result, newCapacity)
                } else {
                    if (i >= Integer.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    result = Arrays.copyOf(result, Integer.MAX_VALUE - 2)
                }
            } else if (!iter.hasNext()) {
                // When there are fewer elements than size reported, e.g. size 5 but 3 elements,
                // this returns a copy of length 3.
                return Arrays.copyOf(result, i)
            }
        }
    }

    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        var result = array
        val size = collection.size

        var i = 0
        if (size == 0) {
            if (result.isNotEmpty()) {
                result[0] = null
            }
            return result
        }

        val iter = collection.iterator()
        if (!iter.hasNext()) {
            if (result.isNotEmpty()) {
                result[0] = null
            }
            return result
        }

        // newInstance keeps the runtime component type, so a String array that is too short yields
        // a new String array of length size.
        var r = if (size <= result.size)
            result
        else
            (java.lang.reflect.Array.newInstance(result.javaClass.componentType,
                    size) as Array<Any?>)

        while (true) {
            r[i++] = iter.next()
            if (i >= r.size) {
                // The array is full: return it or grow it.
                if (!iter.hasNext()) {
                    // The copy fits.
                    return r
                } else {
                    val newCapacity = (i * 3 + 1) ushr 1
                    if (newCapacity > i) {
                        r = Arrays.copyOf(r, newCapacity)
                    } else {
                        if (i >= Integer.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        r = Arrays.copyOf(r, Integer.MAX_VALUE - 2)
                    }
                }
            } else {
                // We've finished iterating without filling the array.
                if (!iter.hasNext()) {
                    // The caller's array is returned with null written just after the last element
                    // when there is room, as the Collection.toArray(T[]) contract describes.
                    if (r === result) {
                        // The input array works, just set the end sentinel if possible
                        if (i < result.size) {
                            result[i] = null
                        }
                        return result
                    }
                    return Arrays.copyOf(r, i)
                }
            }
        }
    }
}
