package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Exposes the settings stream, a writable current item and the live value.
 */
interface CurrentItemHolder {

    fun getItemsFlow(): Observable<SyncSettings>

    fun getCurrentItem(): SyncSettings

    fun setCurrentItem(item: SyncSettings?)

    fun getCurrentItemLive(): BehaviorSubject<SyncSettings>
}
