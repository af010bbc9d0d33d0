package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List helpers for the list presenters: mapping every item, and a one-item list.
 */
public final class ListUtils {

    /**
     * Turns one item into another (e.g. an item into its id).
     */
    public interface Mapper<T, R> {
        R map(T item);
    }

    private ListUtils() {
    }

    /**
     * A new list with mapper applied to every item, in the same order.
     */
    public static <T, R> List<R> map(List<T> items, Mapper<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>(items.size());
        for (T item : items) {
            result.add(mapper.map(item));
        }
        return result;
    }

    /**
     * An unmodifiable list holding just item.
     */
    public static <T> List<T> asList(T item) {
        return Collections.singletonList(item);
    }
}
