package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Concurrent first reads may each run the initializer, but only the first stored result is ever
 * returned.
 */
@Suppress("UNCHECKED_CAST")
private class bh3<T>(initializer: () -> T) : cy1<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    // Looked up by name through the field updater below.
    @Volatile
    private var b: Any? = eb4
    private val lock: Any = eb4

    override val value: T
        get() {
            val currentValue = b
            if (currentValue !== eb4) {
                return currentValue as T
            }

            // A null initializer means a value was already stored.
            val initializerValue = initializer
            if (initializerValue != null) {
                val newValue = initializerValue()
                // Losing threads discard their result and read the winner's value below.
                if (valueUpdater.compareAndSet(this, eb4, newValue)) {
                    // Releases whatever the initializer captured.
                    initializer = null
                    return newValue
                }
            }

            return (b as T)
        }

    fun a(): Boolean = b !== eb4

    /**
     * Does not force initialization.
     */
    override fun toString(): String = if (a()) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val valueUpdater = AtomicReferenceFieldUpdater.newUpdater(
            bh3::class.java,
            Any::class.java,
            "b"
        )
    }
}
