package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Callback for an asynchronous operation that produces a single value or an error.
 */
public interface ResultCallback3<T> {

    /**
     * Called with the produced value.
     *
     * @param t The value emitted
     */
    void onSuccess(T t);

    /**
     * Called when the operation failed.
     *
     * @param t The exception encountered
     */
    void onFailure(Throwable t);

    /**
     * Called when the operation has started.
     *
     * @param d The handle of the started operation.
     */
    void onSubscribe(Disposable d);
}
