/*
 * Builds the sync and remote-settings objects from their parameters, one new object per call. The
 * class keeps no state, so whether an instance is shared is decided outside it. Several methods
 * feed one another. The cloud storage, file deletion and network monitor results become inputs of
 * provideContainerStore, whose SyncViewModel in turn feeds provideFileSyncManager and
 * provideSyncTaskManager. The remote settings source and cache meet in
 * provideRemoteConfigRepository. The container reader, auth store and client come together in
 * provideSyncManager.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Scheduler

/**
 * Sync and remote configuration: the remote container reader, the file sync queue and its
 * uploader, the remote settings chain and the sync repository.
 */
class RemoteModule {

    /**
     * The constructor takes the parameters in reverse order, with crypto first.
     */
    fun provideRemoteContainerReader(gson: Gson, crypto: Crypto): RemoteContainerReader = RemoteContainerReader(crypto, gson)

    fun provideCloudStorage(cloudClient: EntryProvider, fileManager: FileCache): FileRepository<String> = RemoteFileRepository(cloudClient, fileManager)

    fun provideFileStorage(fileManager: FileCache): BatchCompletable<String> = FileDeletionRepository(fileManager)

    fun provideStorageLocator(context: Context, storageSettings: SyncRepository): LoaderLaunchController = NetworkStatusMonitor(context, storageSettings)

    /**
     * cloudStorage, fileStorage and storageLocator have the types the three methods above return.
     * All five inputs go to SyncViewModel in the order received.
     */
    fun provideContainerStore(
            localStorage: FileSelectionStore<String>,
            cloudStorage: FileRepository<String>,
            fileStorage: BatchCompletable<String>,
            storageLocator: LoaderLaunchController,
            networkScheduler: Scheduler
    ): SyncViewModel<String> = SyncViewModel(localStorage, cloudStorage, fileStorage, storageLocator, networkScheduler)

    fun provideFileSyncManager(fileManager: FileCache, containerStore: SyncViewModel<String>, cloudClient: EntryProvider): FileUploader =
            FileUploader(fileManager, containerStore, cloudClient)

    fun provideDropboxLoginInteractor(syncPreferences: SyncSettingsRepository): DropboxLoginInteractor = DropboxLoginInteractor(syncPreferences)

    /**
     * The remote file holds the paywall settings; the same address the graph hands out as its app
     * key (PresenterModule.provideConfigUrl).
     */
    fun provideRemoteConfigSource(context: Context, appKey: String, ioScheduler: Scheduler): ItemStreamSource = RemoteSettingsSource(appKey, ioScheduler, context)

    fun provideRemoteConfigCache(context: Context): RemoteSettingsRepository = RemoteSettingsStorage(context)

    /**
     * The repository takes the fetching source first and the local cache second. These are the
     * same pair that provideRemoteConfigSource and provideRemoteConfigCache return.
     */
    fun provideRemoteConfigRepository(remoteConfigSource: ItemStreamSource, remoteConfigCache: RemoteSettingsRepository): RemoteControlSync =
            RemoteControlSync(remoteConfigSource, remoteConfigCache)

    /**
     * Sync is a premium feature: the repository asks the subscription state each time it decides.
     */
    fun provideSyncRepository(context: Context, premiumManager: SubscriptionInteractor, syncPreferences: SyncSettingsRepository, syncManager: SyncManager): SyncRepository =
            SyncRepository(context, { premiumManager.isSubscribed() }, syncPreferences, syncManager)

    fun provideDropboxAuthStore(context: Context): DropboxAuthStore = DropboxAuthStore(context)

    /**
     * The container reader from provideRemoteContainerReader is passed on to the client, together
     * with the request config and the sync settings.
     */
    fun provideDropboxClient(networkClient: com.dropbox.core.DbxRequestConfig, syncPreferences: SyncSettingsRepository, remoteContainerReader: RemoteContainerReader): DropboxClient =
            DropboxClient(networkClient, syncPreferences, remoteContainerReader)

    fun provideSyncManager(dropboxAuthStore: DropboxAuthStore, dropboxClient: DropboxClient, syncPreferences: SyncSettingsRepository, syncDataSource: ElementSyncRepository, ioScheduler: Scheduler): SyncManager =
            SyncManager(dropboxAuthStore, dropboxClient, syncPreferences, syncDataSource, ioScheduler)

    fun provideSyncTaskManager(context: Context, containerStore: SyncViewModel<String>): SyncTaskManager = SyncTaskManager(context, containerStore)
}
