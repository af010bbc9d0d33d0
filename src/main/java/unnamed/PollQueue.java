package unnamed;

/**
 * A queue that can be polled.
 */
public interface PollQueue<T> extends SimpleQueue<T> {

    /**
     * Retrieves and removes the head of the queue.
     *
     * @return The head of the queue.
     */
    @Override
    T poll();

}
