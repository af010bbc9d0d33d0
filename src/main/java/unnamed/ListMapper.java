package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps every element of a list into a new list, in the same order.
 */
public final class ListMapper {

    private ListMapper() {
    }

    public static <T, R> List<R> map(List<T> source, Function<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>(source.size());
        for (T item : source) {
            try {
                result.add(mapper.apply(item));
            } catch (Throwable e) {
                throw Exceptions.propagate(e);
            }
        }
        return result;
    }
}
