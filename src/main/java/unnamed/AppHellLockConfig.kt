/*
 * Reports an element limit, 4 by default, as the count and the flag as emptiness through
 * CountedItems.
 */
package unnamed

class AppHellLockConfig(
    private val hasAppHellLockPossibility: Boolean,
    private val maxElementsCount: Int = 4
) : CountedItems {

    override fun getCount(): Int = maxElementsCount

    override fun isEmpty(): Boolean = hasAppHellLockPossibility
}
