package unnamed

/**
 * Adds no members of its own beyond VarargsCallable<V>.
 */
internal interface SharedValue<V> : VarargsCallable<V>
