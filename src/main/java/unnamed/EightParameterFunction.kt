/*
 * Generic interface over eight parameter types and a result type, declaring no members.
 */
package unnamed

interface EightParameterFunction<P1, P2, P3, P4, P5, P6, P7, P8, R>
