package unnamed;

/**
 * Receives the item (or holder) of a list row the user acted on.
 */
public interface ItemListener<T> {
    void onItem(T item);
}
