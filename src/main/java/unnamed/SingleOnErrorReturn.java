/*
 * Turns an error from the wrapped Single into a success value. On error it applies resumeFunction
 * to the error when one is set, otherwise it uses defaultValue, and it emits the result through
 * onSuccess. Subscription and success signals pass straight through to the downstream observer,
 * and each subscribe wraps the observer in a fresh OnErrorReturnObserver.
 */
package unnamed;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;

public final class SingleOnErrorReturn<T> extends Single<T> {
    final SingleSource<? extends T> source;
    final ThrowingFunction<? super Throwable, ? extends T> resumeFunction;
    /**
     * Used only when resumeFunction is null.
     */
    final T defaultValue;

    public SingleOnErrorReturn(SingleSource<? extends T> source,
                               ThrowingFunction<? super Throwable, ? extends T> resumeFunction, T defaultValue) {
        this.source = source;
        this.resumeFunction = resumeFunction;
        this.defaultValue = defaultValue;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new OnErrorReturnObserver(observer));
    }

    final class OnErrorReturnObserver implements SingleObserver<T> {

        private final SingleObserver<? super T> downstream;

        OnErrorReturnObserver(SingleObserver<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onError(Throwable e) {
            T v;
            SingleOnErrorReturn<T> parent = SingleOnErrorReturn.this;
            ThrowingFunction<? super Throwable, ? extends T> f = parent.resumeFunction;
            // When resumeFunction is set it takes priority, and defaultValue is ignored.
            if (f != null) {
                try {
                    v = f.apply(e);
                } catch (Throwable ex) {
                    // If resumeFunction throws, downstream gets the original and the new
                    // error together.
                    Exceptions.throwIfFatal(ex);
                    downstream.onError(new CompositeException(e, ex));
                    return;
                }
            } else {
                v = parent.defaultValue;
            }

            // A null result, from the function or a null defaultValue, becomes a
            // NullPointerException whose cause is the original error, because a Single cannot emit
            // null.
            if (v == null) {
                NullPointerException t = new NullPointerException("Value supplied was null");
                t.initCause(e);
                downstream.onError(t);
                return;
            }

            downstream.onSuccess(v);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The source's Disposable is passed through unchanged, so disposing downstream
            // disposes the source.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T v) {
            downstream.onSuccess(v);
        }
    }
}
