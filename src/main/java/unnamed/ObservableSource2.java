/*
 * Functional interface: a source that accepts a ResultCallback3 subscriber.
 */
package unnamed;

@FunctionalInterface
public interface ObservableSource2<T> {
    void subscribe(ResultCallback3<? super T> observer);
}
