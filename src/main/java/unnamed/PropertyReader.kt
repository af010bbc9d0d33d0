/*
 * Reads a V from a receiver T through get, plain invocation, or created accessors.
 */
package unnamed

interface PropertyReader<T, V> : SharedValue<V>, (T) -> V {
    fun createAccessor(): Accessor<T, V>
    operator fun get(receiver: T): V

    interface Accessor<T, V> : ResultAware<V>, (T) -> V
}
