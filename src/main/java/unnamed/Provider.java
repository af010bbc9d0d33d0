package unnamed;

/**
 * Provides a value of type {@code T}
 */
public interface Provider<T> 
{
    /**
     * Provides the value.
     *
     * @return The provided value.
     */
    T get();
}
