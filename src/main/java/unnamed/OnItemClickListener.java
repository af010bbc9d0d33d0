package unnamed;

/**
 * Receives the item of a clicked list row.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
