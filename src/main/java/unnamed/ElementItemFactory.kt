package unnamed

/**
 * create always uses createSynchronizedLazy, while createWith passes the caller's mode on to
 * createLazy.
 */
object ElementItemFactory : LazyFactoryBase() {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = createSynchronizedLazy(initializer)

    @JvmStatic
    fun <T> createWith(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
        createLazy(mode, initializer)
}
