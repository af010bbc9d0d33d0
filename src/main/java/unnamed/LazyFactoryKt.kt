/*
 * Builds a Lazy from an initializer, picking Kotlin's matching thread-safety mode for each of the
 * three modes; createSynchronizedLazy always uses the locking default.
 */
package unnamed

public fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> lazy(kotlin.LazyThreadSafetyMode.NONE, initializer)
    }

public fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
