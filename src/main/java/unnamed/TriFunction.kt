/*
 * Callable taking three typed arguments and returning one result.
 */
package unnamed

interface TriFunction<P1, P2, P3, R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
