/*
 * Adapts a callback to RxJava's Disposable so the callback runs once, on the first dispose, and
 * repeat calls do nothing.
 */
package unnamed

import io.reactivex.rxjava3.disposables.Disposable


internal class DisposableCallback(private val onDispose: () -> Unit) : Disposable {
    private var disposed: Boolean = false

    override fun dispose() {
        if (!disposed) {
            onDispose()
            disposed = true
        }
    }

    override fun isDisposed(): Boolean {
        return disposed
    }
}
