package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Exposes the settings stream, a writable current item and a nullable live value.
 */
interface CurrentItemHolder {

    abstract val itemsFlow : Observable<SyncSettings>

    var currentItem: SyncSettings

    val currentItemLive: BehaviorSubject<SyncSettings>
}
