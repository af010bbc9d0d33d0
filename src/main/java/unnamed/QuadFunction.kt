/*
 * Declares an empty generic interface over four input types and one result type.
 */
package unnamed

interface QuadFunction <in P1, in P2: Any?, in P3, in P4: Any?, out R> {
}
