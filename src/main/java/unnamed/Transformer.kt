/*
 * A one-argument function type; being a fun interface, it accepts a lambda directly.
 */
package unnamed

fun interface Transformer<P1, R> {
    operator fun invoke(p1: P1): R
}
