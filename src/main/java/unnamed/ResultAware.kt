/*
 * Marker interface: a VarargsCallable producing R, adding no members.
 */
package unnamed

interface ResultAware<R> : VarargsCallable<R>
