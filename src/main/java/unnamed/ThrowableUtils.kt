/*
 * Adds exception as suppressed unless both are the same object, since Throwable.addSuppressed
 * throws IllegalArgumentException on self-suppression.
 */
package unnamed

fun Throwable.addSuppressedIfDifferent(exception: Throwable) {
    if (this !== exception) {
        addSuppressed(exception)
    }
}
