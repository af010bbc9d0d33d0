package unnamed

/**
 * create always uses createSynchronizedLazy, while createWith passes the caller's mode on to
 * createLazyWithMode.
 */
object ElementItemFactory : LazyFactoryBase() {
    @JvmStatic
    fun <T> create(initializer: () -> T): cy1<T> = LazyFunctions.createSynchronizedLazy(initializer)

    @JvmStatic
    fun <T> createWith(mode: ky1, initializer: () -> T): cy1<T> =
        LazyFunctions.createLazyWithMode(mode, initializer)
}
