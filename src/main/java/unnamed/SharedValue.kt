/*
 * Interface adding no members of its own to VarargsCallable for V.
 */
package unnamed

interface SharedValue<V> : VarargsCallable<V>
