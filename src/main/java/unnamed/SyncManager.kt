package unnamed

import io.reactivex.rxjava3.core.Scheduler

/**
 * AppComponent's SyncManager slot over the container sync (ElementSyncRepository). Nothing in the app reads a member of it; SyncRepository and SyncService run the sync.
 */
class SyncManager(private val dropboxAuthStore: DropboxAuthStore, private val dropboxClient: DropboxClient, private val syncPreferences: SyncSettingsRepository, private val syncDataSource: ElementSyncRepository, private val ioScheduler: Scheduler)
