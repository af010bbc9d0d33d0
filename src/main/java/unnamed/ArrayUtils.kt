package unnamed

/**
 * These functions forward directly to ArrayConversions and ArrayFunctions and add no checks of
 * their own.
 */
fun asList2(elements: Array<out Any?>): List<Any?> = ArrayConversions.asList(elements)

fun getLastIndex(array: ByteArray): Int = ArrayFunctions.getLastIndex(array)

fun single(it: CharArray): Char = ArrayFunctions.single(it)

fun firstItem(elements: Array<out Any?>): Any? = ArrayFunctions.firstItem(elements)
