package unnamed

/**
 * The marker LazyValue and SynchronizedLazy2 hold until their initializer has run (kotlin's
 * UNINITIALIZED_VALUE), so that a null result still counts as initialized.
 */
internal object UninitializedValue
