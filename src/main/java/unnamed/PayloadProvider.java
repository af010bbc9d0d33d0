package unnamed;

import java.util.List;

/**
 * Gives ItemDiffCallback the payload tags of what changed between two versions of an item, or null
 * for a full rebind.
 */
public interface PayloadProvider<T> {

    List<Object> computePayload(T oldItem, T newItem);
}
