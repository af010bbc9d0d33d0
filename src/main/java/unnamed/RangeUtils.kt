/*
 * Exposes Kotlin's coercion and range helpers as plain object methods.
 */
package unnamed

import kotlin.random.Random

object RangeUtils {

    fun coerceAtLeast(x: Int, minimumValue: Int): Int = x.coerceAtLeast(minimumValue)

    fun coerceAtMost(x: Int, maximumValue: Int): Int = x.coerceAtMost(maximumValue)

    /**
     * Throws IllegalArgumentException when minimumValue exceeds maximumValue.
     */
    fun coerceIn(x: Int, minimumValue: Int, maximumValue: Int): Int = x.coerceIn(minimumValue, maximumValue)

    fun downTo(from: Int, to: Int): IntProgression = from downTo to

    fun until(from: Int, to: Int): IntRange = from until to

    fun randomOrThrow(array : IntRange, random: Random): Int = array.random(random)

}
