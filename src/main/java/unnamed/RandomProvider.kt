package unnamed

import java.util.Random

/**
 * The RandomSource over a java.util.Random (kotlin's AbstractPlatformRandom): subclasses say
 * which Random, ThreadLocalRandomProvider the calling thread's ThreadLocalRandom and
 * FallbackThreadLocalRandomProvider one Random per thread.
 */
abstract class RandomProvider : RandomSource() {

    abstract val random: Random

    override fun nextBits(bitCount: Int): Int = random.nextInt().takeHighBits(bitCount)

    override fun nextInt(): Int = random.nextInt()

    override fun nextInt(from: Int, until: Int): Int = nextIntInRange(from, until)

    /**
     * A random Int in from until [until]; by default drawn with RandomSource's bit method.
     */
    open fun nextIntInRange(from: Int, until: Int): Int = super.nextInt(from, until)
}
