/*
 * Picks the remote storage backend, Dropbox or Google Drive, from the sync settings held by
 * CurrentItemHolder. Each backend is built lazily on first use and then reused, so a provider
 * holds at most one of each. entry reads the current settings synchronously and throws when none
 * are set or the type matches neither backend. observeEntries maps each settings emission to its
 * backend instead.
 */
package unnamed

import com.dropbox.core.DbxRequestConfig
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.cysavio.secureapp.data.models.exceptions.RemoteStorageNotInitialized
import io.reactivex.rxjava3.core.Observable

class RemoteStorageProvider(
    private val dbxRequestConfig : DbxRequestConfig,
    private val googleAccountCredential: GoogleAccountCredential,
    private val syncPreferences: CurrentItemHolder,
    private val containerLoader: RemoteContainerReader,
) : EntryProvider() {
    private val dropboxStorage by lazy { DropboxStorage(dbxRequestConfig, syncPreferences, containerLoader, googleAccountCredential.context) }

    private val googleDriveStorage by lazy { GoogleDriveStorage(googleAccountCredential, syncPreferences, containerLoader) }

    override val entry: RemoteStorage
        get() {
            val settings = syncPreferences.getCurrentItemLive().getValue()
            if (settings != null) {
                // error throws IllegalStateException for a type outside the two handled ones. Null
                // settings throw RemoteStorageNotInitialized instead.
                return storageFor(settings) ?: error("unknown type of sync settings ${settings.type}")
            } else {
                throw RemoteStorageNotInitialized()
            }
        }

    override fun observeEntries(): Observable<RemoteStorage> {
        return syncPreferences.getItemsFlow().flatMap { settings -> createStorageObservable(settings) }
    }

    private fun storageFor(syncSettings: SyncSettings): RemoteStorage? = when (syncSettings.type) {
        SyncSettings.SyncType.DROPBOX -> dropboxStorage
        SyncSettings.SyncType.GOOGLE_DRIVE -> googleDriveStorage
        else -> null
    }

    private fun createStorageObservable(syncSettings: SyncSettings): Observable<RemoteStorage> {
        // The created observable emits at most one backend and never calls onComplete. A type
        // matching neither backend emits nothing.
        return Observable.create { emitter ->
            storageFor(syncSettings)?.let { emitter.onNext(it) }
        }
    }
}
