package unnamed;

/**
 * Like {@link java.util.function.Function}, but may throw an exception
 */
@FunctionalInterface
public interface ThrowingFunction<T, R> {
    /**
     * Implementations may throw any Throwable, including checked exceptions.
     */
    R apply(T value) throws Throwable;
}
