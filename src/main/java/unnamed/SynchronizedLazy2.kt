/*
 * After the first read, the produced object is cached and later reads return it without taking the
 * lock.
 */
package unnamed

import java.io.Serializable

// Lazy value whose initializer runs at most once, guarded by [lock] (double-checked).
private class SynchronizedLazy2<T> (initializer: Producer<out T>, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer : Producer<out T>? = initializer
    /**
     * Volatile so the unlocked read sees a value written under the lock; the sentinel lets null be
     * cached as a real value.
     */
    @Volatile private var cachedValue: Any? = UninitializedValue
    private val lock = lock ?: this

    override val value: T
        get() {
            val v = cachedValue
            if (v !== UninitializedValue) {
                return v as T
            }
            return synchronized(lock) {
                val v1 = cachedValue
                if (v1 !== UninitializedValue) {
                    v1 as T
                } else {
                    val typedValue = initializer!!.invoke()
                    cachedValue = typedValue
                    // Dropping the producer frees what it captured once the value is stored.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = cachedValue !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
