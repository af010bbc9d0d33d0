package unnamed;

/**
 * Tells ItemDiffCallback whether two list items stand for the same entity.
 */
public interface EqualityChecker<T> {

    boolean isEqual(T oldItem, T newItem);
}
