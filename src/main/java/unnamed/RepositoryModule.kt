package unnamed

import android.content.Context
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase

/**
 * App-wide stores built from the Context: the files area, the container database and its metadata
 * DAO, the resource lookups (Clock), the UI state and the app-state interactor.
 */
class RepositoryModule {

    fun provideFileManager(context: Context): FileCache = AppFileStorage(context)

    fun provideContainerDatabase(context: Context): ContainerDatabase = ContainerDatabase.getInstance(context)

    fun provideElementDao(containerDatabase: ContainerDatabase): KeyValueStore = containerDatabase.metadataDao()

    /**
     * The sync settings the file-sync queue's network monitor reads (Wi-Fi only or not). This one
     * never starts a sync, so it has no subscription check; the graph's SyncRepository provider
     * builds the one that does.
     */
    fun provideStorageSettings(context: Context, syncPreferences: SyncSettingsRepository): SyncRepository =
            SyncRepository(context, syncSettings = syncPreferences)

    fun provideSettingsRepository(context: Context): Clock = Clock(context)

    fun provideUserAccountRepository(context: Context): UiStateRepository = UiStateRepository(context)

    fun provideAppStateRepository(syncStatus: ActionStore, intruderPhotoStorage: IntruderPhotoStorage): OfferNotificationInteractor =
            OfferNotificationInteractor(syncStatus, intruderPhotoStorage)

    fun provideGoogleAuth(context: Context): GoogleAuth = GoogleAuth(context)

    fun providePreferenceStorage(): PreferenceStorage = PreferenceStorage()
}
