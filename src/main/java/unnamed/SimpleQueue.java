/*
 * Minimal queue contract: offer adds a value, poll removes one and may throw, isEmpty reports
 * emptiness and clear empties the queue.
 */
package unnamed;

public interface SimpleQueue<T> {

    boolean offer(T value);

    T poll() throws Throwable;

    boolean isEmpty();

    void clear();
}
