package unnamed

object PairFactory {

    /**
     * Creates a [Pair] from the provided components.
     */
    @JvmStatic
    fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)
}
