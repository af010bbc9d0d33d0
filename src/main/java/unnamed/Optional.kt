/*
 * Wrapper carrying a possibly null value, which defaults to null.
 */
package unnamed

data class Optional<M>(val value: M? = null)
