/*
 * Memoizing Provider: get normally calls the delegate once and returns that same object
 * afterwards, even if it is null. wrapIfNeeded avoids wrapping a provider that already memoizes.
 */
package unnamed;

import java.util.Objects;

/** Caches the first value returned by a delegate provider, using double-checked locking. */
public final class SingleCheckProvider<T> implements Provider<T> {
    /**
     * Sentinel distinct from any delegate result, so a null result is cached as well.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> delegate;
    private volatile Object cached = UNINITIALIZED;

    private SingleCheckProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> wrapIfNeeded(P provider) {
        Objects.requireNonNull(provider);
        return provider instanceof SingleCheckProvider ? provider : new SingleCheckProvider<>(provider);
    }

    public static Object checkSameResult(Object previous, Object actual) {
        // Reached when the delegate re-entered get on the same thread and the inner call already
        // stored a value. The same instance passes; a different one throws.
        if (previous != UNINITIALIZED && previous != actual) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + previous
                            + " & "
                            + actual
                            + ". This is likely due to a "
                            + "circular dependency.");
        }
        return actual;
    }

    @Override
    public T get() {
        Object local = cached;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = cached;
                if (local == UNINITIALIZED) {
                    local = delegate.get();
                    cached = checkSameResult(cached, local);
                    // Cleared only after a value is cached. If delegate.get throws, cached stays
                    // UNINITIALIZED and the next get retries.
                    delegate = null;
                }
            }
        }
        @SuppressWarnings("unchecked")
        T typedInstance = (T) local;
        return typedInstance;
    }
}
