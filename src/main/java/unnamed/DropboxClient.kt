package unnamed

import com.dropbox.core.DbxRequestConfig

/**
 * AppComponent's DropboxClient slot (the Dropbox transfers are DropboxStorage's, built by RemoteStorageProvider). Nothing in the app reads a member of it.
 */
class DropboxClient(private val requestConfig: DbxRequestConfig, private val syncPreferences: SyncSettingsRepository, private val remoteContainerReader: RemoteContainerReader)
