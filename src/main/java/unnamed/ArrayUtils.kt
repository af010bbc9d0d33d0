/*
 * Plain top-level function wrappers over Kotlin standard array helpers, callable without extension
 * syntax.
 */
package unnamed

fun asList2(elements: Array<out Any?>): List<Any?> = elements.asList()

fun getLastIndex(array: ByteArray): Int = array.lastIndex

fun single(it: CharArray): Char = it.single()

fun firstItem(elements: Array<out Any?>): Any? = elements.firstOrNull()
