package unnamed;

/**
 * The outcome of a lookup that never fails: the value found, or an empty value when nothing was.
 */
public final class LoadResult<T> {

    private final T value;

    public LoadResult(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
