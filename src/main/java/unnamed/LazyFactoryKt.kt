package unnamed

/**
 * The when covers every LazyThreadSafetyMode, so a new mode needs a branch.
 */
public fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
    }

/**
 * Same result as createLazy with SYNCHRONIZED.
 */
public fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
