/*
 * Implements Lazy so that racing threads may each run the initializer, but only the first value
 * stored by compare-and-set is ever returned.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("UNCHECKED_CAST")
private class SafePublicationLazyImpl<T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    // Looked up by name through the field updater below.
    @Volatile
    private var b: Any? = UninitializedValue
    private val lock: Any = UninitializedValue

    override val value: T
        get() {
            val currentValue = b
            if (currentValue !== UninitializedValue) {
                return currentValue as T
            }

            val initializerValue = initializer
            if (initializerValue != null) {
                val newValue = initializerValue()
                // A thread that loses the race discards its own result and returns the winner's
                // value below.
                if (valueUpdater.compareAndSet(this, UninitializedValue, newValue)) {
                    initializer = null
                    return newValue
                }
            }

            // Reached after a lost race or when initializer is already null; the winner stores b
            // before clearing initializer, so b holds the value.
            return (b as T)
        }

    override fun isInitialized(): Boolean = b !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val valueUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SafePublicationLazyImpl::class.java,
            Any::class.java,
            "b"
        )
    }
}
