package unnamed

import java.util.Random

class FallbackThreadLocalRandomProvider : RandomProvider() {
    /**
     * Each thread gets its own Random, created on first get.
     */
    class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }

    private val storage = RandomStorage()

    override val random: Random
        get() = storage.get()
}
