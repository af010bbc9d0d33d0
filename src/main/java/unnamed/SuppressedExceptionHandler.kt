/*
 * Records one throwable as suppressed by another through Throwable.addSuppressed.
 */
package unnamed

open class SuppressedExceptionHandler : ExceptionSuppressor() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed throws IllegalArgumentException when both arguments are the same
        // object.
        cause.addSuppressed(exception)
    }
}
