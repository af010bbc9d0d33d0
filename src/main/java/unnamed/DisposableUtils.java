package unnamed;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Helper for subscriptions kept both in a field and in a CompositeDisposable.
 */
public final class DisposableUtils {

    private DisposableUtils() {
    }

    /**
     * Disposes the subscription and takes it out of the composite, so the field can take a new one
     * without the composite growing. Nothing happens for null.
     */
    public static void disposeAndRemove(@Nullable Disposable disposable, CompositeDisposable disposables) {
        if (disposable != null) {
            // remove() disposes it as well; dispose() also covers one never added to the composite.
            disposables.remove(disposable);
            disposable.dispose();
        }
    }
}
