package unnamed

/**
 * Returns a random Int from the given [range] using this [RandomSource].
 */
fun RandomSource.nextIntInRange(range: IntRange): Int {
    // An empty range such as 5..4 is rejected before any draw.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
    // When the end is below MAX_VALUE, end + 1 serves as the exclusive bound.
    return if (range.endInclusive < kotlin.Int.MAX_VALUE)
        nextInt(range.start, range.endInclusive + 1)
    else if (range.start > kotlin.Int.MIN_VALUE)
        // Here end + 1 would overflow, so the range shifts down one: 5..MAX_VALUE draws nextInt(4,
        // MAX_VALUE) + 1.
        nextInt(range.start - 1, range.endInclusive) + 1
    else
        nextInt()
}
fun randomRangeErrorMessage(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."

fun checkRandomRange(from: Int, until: Int) {
    // The upper bound is exclusive, so equal bounds fail, e.g. "[3, 3)".
    require(until > from) { randomRangeErrorMessage(from, until) }
}
/**
 * Fast log2 for non-negative Int.
 * Effectively returns `floor(log2(value))`
 * This means f(1) = 0, f(2) = 1, f(3) = 1, f(4) = 2, ...
 */
fun floorLog2(value: Int): Int {
    // For 8 there are 28 leading zeros, giving 3. Zero yields -1, and any negative value yields
    // 31.
    return 31 - Integer.numberOfLeadingZeros(value)
}

/**
 * 0xF0000000 with 4 bits shifts right 28 to give 0xF. For 0 bits the shift by 32 wraps to 0, so
 * the mask (0 shr 31 = 0) forces the result to 0.
 */
fun Int.takeHighBits(bitCount: Int): Int = (this ushr (32 - bitCount)) and (-bitCount shr 31)
