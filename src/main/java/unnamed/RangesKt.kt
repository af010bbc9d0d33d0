package unnamed

/**
 * Returns a random element from this range using the specified source of randomness.
 *
 * @throws NoSuchElementException if picking a value fails with an [IllegalArgumentException].
 */
internal fun IntRange.randomOrThrow(random: RandomSource): Int {
    // A failing pick is rethrown as NoSuchElementException, keeping the original message.
    try {
        return random.nextIntInRange(this)
    } catch (e: IllegalArgumentException) {
        throw NoSuchElementException(e.message)
    }
}


/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * If the [to] value is less than or equal to `this` value, then the returned range is empty.
 */
infix fun Int.until(to: Int): IntRange {
    // Without this, to - 1 would wrap to Int.MAX_VALUE. Example: 5 until 8 is 5..7.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1).toInt()
}


/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 */
fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 */
fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Bounds are checked before the value, so inverted bounds always throw, even for
    // 5.coerceIn(10, 1).
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}


/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 */

infix fun Int.downTo(to: Int): IntProgression {
    // Empty when to exceeds this; for example, 5 downTo 3 yields 5, 4, 3.
    return IntProgression.fromClosedRange(this, to, -1)
}
