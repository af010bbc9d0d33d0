/*
 * Declares an empty sealed class with no members or state.
 */
package unnamed

sealed class SealedBase
