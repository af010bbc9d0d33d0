package unnamed;

/**
 * Receives the adapter position and item of a list row the user acted on; the position may be
 * RecyclerView.NO_POSITION while the row is being removed or rebound.
 */
public interface PositionedItemListener<T> {
    void onItem(int position, T item);
}
