package unnamed;

/**
 * Supplies a current value when asked, e.g. whether the list is in multi-select mode.
 */
public interface ValueSupplier<T> {
    T call();
}
