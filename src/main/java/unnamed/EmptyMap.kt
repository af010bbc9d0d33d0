/*
 * Implements the read-only Map with no entries as one serializable object, so every lookup answers
 * null or false.
 */
package unnamed

import java.io.Serializable

/** A map with no entries. */
internal object EmptyMap : Map<Any?, Nothing>, Serializable {

    override fun get(key: Any?): Nothing? = null

    override fun containsKey(key: Any?): Boolean = false

    override fun containsValue(value: Nothing): Boolean = false

    override val entries: Set<Map.Entry<Any?, Nothing>> get() = emptySet()
    override val keys: Set<Any?> get() = emptySet()

    override val size: Int get() = 0
    override val values: Collection<Nothing> get() = emptyList()


    /**
     * Equal to any empty map of any type. A hash of 0 fits the Map rule that a map's hash is the
     * sum of its entries' hashes, which is 0 when there are none.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun isEmpty(): Boolean = true

    override fun toString(): String = "{}"
}
