package unnamed;

/**
 * Receives one result of an action: a chosen value, a toggled state or the object acted on.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
