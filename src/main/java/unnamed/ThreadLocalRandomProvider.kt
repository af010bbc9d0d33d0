/*
 * Two RandomProvider versions give each thread its own Random: one takes it from
 * ThreadLocalRandom, the other from a ThreadLocal that creates a java.util.Random on each thread's
 * first access.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomProvider : RandomProvider() {

  override val random: Random
    get() = ThreadLocalRandom.current()

  override fun nextIntInRange(from: Int, until: Int): Int {
    // The until bound is exclusive, and from must be below it.
    return ThreadLocalRandom.current().nextInt(from, until)
  }
}

class FallbackThreadLocalRandomProvider : RandomProvider() {
    class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }

    private val storage = RandomStorage()

    override val random: Random
        get() = storage.get()
}
