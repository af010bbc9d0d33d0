/*
 * Abstract source of a current RemoteStorage entry and an Observable stream of entries.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

abstract class EntryProvider {

    abstract val entry: RemoteStorage

    abstract fun observeEntries(): Observable<RemoteStorage>

}
