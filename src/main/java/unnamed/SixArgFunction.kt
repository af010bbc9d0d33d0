/*
 * Declares a generic interface over six parameter types and a result type, with no members.
 */
package unnamed

interface SixArgFunction<P1, P2, P3, P4, P5, P6, R>
