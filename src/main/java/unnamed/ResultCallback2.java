/*
 * Three outcome callbacks: an error, a Disposable being delivered, or completion.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

public interface ResultCallback2 {
  void onError(Throwable t);
  void onResult(Disposable disposable);
  void onComplete();
}
