/*
 * Lazy implementation that computes its value on the first read of value and returns the stored
 * result afterwards.
 */
package unnamed

import java.io.Serializable

class LazyValue<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * The UninitializedValue sentinel tells "not computed yet" apart from a computed null.
     */
    private var valueField: Any? = UninitializedValue

    override val value: T
        get() {
            if (valueField === UninitializedValue) {
                // If initializer throws, valueField stays the sentinel and initializer is kept, so
                // the next read tries again.
                valueField = initializer!!()
                // Dropping the initializer releases whatever the lambda captured.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return valueField as T
        }

    override fun isInitialized(): Boolean = valueField !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString()
        else "Lazy value not initialized yet."
}
