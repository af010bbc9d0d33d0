package unnamed

import java.io.Serializable

/**
 * Source of random numbers; the companion delegates to the platform's default implementation.
 */
abstract class RandomSource {
    /**
     * Returns an [Int] made of [bitCount] random bits.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a random Int t, that from <= t < until.
     */
    open fun nextInt(from: Int, until: Int): Int {
        checkRandomRange(from, until)

        val range = until - from
        // range is negative only when until - from overflows. Int.MIN_VALUE is the one overflowed
        // span that is still a power of two (2^31).
        if (range > 0 || range == Int.MIN_VALUE) {
            // For a power-of-two span the low bits are uniform, e.g. range 8 uses nextBits(3).
            if ((range and -range) == range) {
                val bitCount = floorLog2(range)
                return from + nextBits(bitCount)
            } else {
                var r: Int
                var n: Int
                do {
                    // Discards draws from the top partial block so that every remainder is equally
                    // likely. In that case r - n + range - 1 overflows to negative.
                    r = nextInt() ushr 1
                    n = r % range
                } while (r - n + (range - 1) < 0)
                return from + n
            }
        } else {
            // The span exceeds the Int range, so full ints are drawn until one falls inside it.
            while (true) {
                val r = nextInt()
                if (from <= r && r < until) return r
            }
        }
    }

    companion object : RandomSource(), Serializable {
        private val defaultImpl = DefaultScreenFactory().createReporter()

        override fun nextBits(bitCount: Int): Int = defaultImpl.nextBits(bitCount)

        override fun nextInt(): Int = defaultImpl.nextInt()

        override fun nextInt(from: Int, until: Int): Int = defaultImpl.nextInt(from, until)
    }

    /**
     * Returns the next random [Int] number from this random number generator.
     */
    abstract fun nextInt(): Int
}
