/*
 * Gives RecyclerView's DiffUtil its item comparisons from two pluggable strategies: an
 * EqualityChecker decides whether two entries are the same item, and a PayloadProvider describes a
 * partial change. The no-argument constructor pairs plain equals() identity with a provider that
 * never reports a payload.
 */
package unnamed;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

public class ItemDiffCallback<T> extends DiffUtil.ItemCallback<T> {

    private final EqualityChecker<T> equalityChecker;
    private final PayloadProvider<T> payloadProvider;

    public static class DefaultEqualityChecker<T> implements EqualityChecker<T> {

        @Override
        public boolean isEqual(T oldItem, T newItem) {
            // Throws NullPointerException when oldItem is null.
            return oldItem.equals(newItem);
        }

    }

    public static class NoPayloadProvider<T> implements PayloadProvider<T> {

        @Override
        public List<Object> computePayload(T oldItem, T newItem) {
            // A null payload tells DiffUtil there is no partial-change description, so a changed
            // item is rebound in full.
            return null;
        }

    }

    public ItemDiffCallback() {
        this(new DefaultEqualityChecker<>(), new NoPayloadProvider<>());
    }

    public ItemDiffCallback(EqualityChecker<T> equalityChecker, PayloadProvider<T> payloadProvider) {
        this.equalityChecker = equalityChecker;
        this.payloadProvider = payloadProvider;
    }

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        // Identity comes only from the injected checker, so with the default checker two entries
        // match only when equals() holds.
        return equalityChecker.isEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        // Equal items still differ in content when the payload provider names a changed part.
        return oldItem.equals(newItem) && payloadProvider.computePayload(oldItem, newItem) == null;
    }

    @Override
    public Object getChangePayload(T oldItem, T newItem) {
        return payloadProvider.computePayload(oldItem, newItem);
    }

}
