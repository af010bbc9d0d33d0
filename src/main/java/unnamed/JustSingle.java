/*
 * Builds a Single that hands one fixed value to each subscriber synchronously, with no error path.
 */
package unnamed;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class JustSingle<T> extends Single<T> {

    final T value;

    public JustSingle(T value) {
        this.value = value;
    }

    // Emits the stored value right after subscription.
    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // onSubscribe must precede onSuccess; the empty Disposable means disposing cannot stop the
        // emission.
        observer.onSubscribe(Disposable.empty());
        observer.onSuccess(value);
    }

}
