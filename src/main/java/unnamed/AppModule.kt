/*
 * Builds the app's object graph by hand. Each create method takes its collaborators as parameters
 * and returns a new concrete instance, mostly typed as an interface. The class holds no state and
 * caches nothing, so every call makes a fresh object, and sharing one instance (one Gson, one
 * Crypto) is up to the caller. The build order follows the parameters: Gson and Crypto come first,
 * then the crypters and KeysDataSource, then the repositories and presenters that take them.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.dropbox.core.DbxRequestConfig
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase
import com.cysavio.secureapp.data.util.DateTimeConverter
import com.cysavio.secureapp.ui.about.about_ext.AboutExtPresenter
import io.reactivex.rxjava3.core.Scheduler
import org.threeten.bp.LocalDateTime

class AppModule {

    /**
     * The Dropbox SDK requires a client identifier on every request config. This string is passed
     * as that identifier and nothing else is set, so the builder's defaults apply to everything
     * else.
     */
    fun createRequestConfig(): DbxRequestConfig = DbxRequestConfig
            .newBuilder("SecureCard")
            .build()

    /**
     * Requests the Drive scope that covers only files the app creates or opens, plus email and
     * openid for the account identity. The returned credential has no account chosen yet.
     */
    fun createGoogleCredential(context: Context): GoogleAccountCredential = GoogleAccountCredential.usingOAuth2(
            context, listOf("https://www.googleapis.com/auth/drive.file", "email", "openid")
    )

    /**
     * Without this adapter Gson would map LocalDateTime reflectively; the converter decides how any
     * LocalDateTime read or written by this Gson is formatted.
     */
    fun createGson(): Gson = GsonBuilder().registerTypeAdapter(LocalDateTime::class.java, DateTimeConverter()).create()

    /**
     * A single RemoteStorageProvider receives both the Dropbox config and the Google credential,
     * along with the sync preferences and container reader. It is returned as the EntryProvider
     * that createElementSyncRepository takes.
     */
    fun createRemoteDataSourceFactory(
            dbxRequestConfig: DbxRequestConfig,
            googleAccountCredential: GoogleAccountCredential,
            syncPreferences: CurrentItemHolder,
            containerLoader: RemoteContainerReader
    ): EntryProvider {
        return RemoteStorageProvider(dbxRequestConfig, googleAccountCredential, syncPreferences, containerLoader)
    }

    /**
     * Pass the Gson built by createGson here and to the other Gson-taking methods, so that
     * LocalDateTime fields, such as those on SortItem, go through DateTimeConverter.
     */
    fun createContainerRepository(
            gson: Gson,
            localDataSource: FileContainerRepository,
            keysDataSource: KeysDataSource,
            crypto: Crypto
    ): SortableItemRepository{
        return MetaContainerRepository(
                gson,
                localDataSource,
                keysDataSource,
                crypto
        )
    }

    fun createSubscriptionManager(
            billingManager: BillingManager
    ): BillingRepository2 =  PurchaseStateRepository(billingManager)


    /**
     * Takes the same FileContainerRepository, KeysDataSource, Gson and Crypto as
     * createContainerRepository, plus the remote EntryProvider and a FileCache, and hands them to
     * ElementSyncRepositoryImpl in this order.
     */
    fun createElementSyncRepository(
            localDataSource: FileContainerRepository,
            remoteDataSourceFactory: EntryProvider,
            keysDataSource: KeysDataSource,
            fileSyncInteractor: SyncViewModel<String>,
            fileDataSource: FileCache,
            gson: Gson,
            crypto: Crypto
    ): ElementSyncRepository {
        return ElementSyncRepositoryImpl(
                localDataSource,
                remoteDataSourceFactory,
                keysDataSource,
                fileSyncInteractor,
                fileDataSource,
                gson,
                crypto
        )
    }

    fun createSyncPreferences(context: Context): SyncSettingsRepository {
        return SyncSettingsRepository(context)
    }

    /**
     * createKeysDataSource takes the result, so this must be built first.
     */
    fun createSecurityCipherProvider(
            context: Context,
            securityPreferences: SecurityPreferences,
            crypto: Crypto
    ): LockableCipherProvider {
        return LockableCipherProviderImpl(context, securityPreferences, crypto)
    }

    fun createFileSyncScheduler(context: Context, scheduler: Scheduler): ItemListSource {
        return InstalledAppsProvider(context, scheduler)
    }

    fun createDeviceInfoProvider(context: Context): DeviceInfoProvider {
        return DeviceInfoProviderImpl(context)
    }

    fun createAboutPresenter(subscriptionInteractor: SubscriptionInteractor,
                             uiScheduler: Scheduler,
                             errorParser: ErrorParser): AboutExtPresenter {
        return AboutExtPresenter(
                subscriptionInteractor,
                uiScheduler,
                errorParser
        )
    }

    fun createNotificationHelper(context: Context): Analytics {
        return FirebaseAnalyticsTracker(context)
    }

    fun createFolderFormatter(context: Context): FolderFormatter {
        return FolderFormatterImpl(context)
    }

    fun createFileCache(fileDataSource: FileCache): FileUriProvider {
        return FileUriProvider(fileDataSource)
    }

    fun createNetworkMonitor(context: Context): NetworkMonitor {
        return NetworkMonitor(context)
    }

    fun createSyncStatusRepository(
            syncInteractor: Logger,
            subscriptionRepository: SubscriptionInteractor
    ): SyncStatusRepository {
        return SyncStatusRepository(
                syncInteractor,
                subscriptionRepository
        )
    }

    /**
     * The only factory here that accepts a nullable Context; it passes null on to LocalStorage
     * unchanged.
     */
    fun createLocalStorage(context: Context?): LocalStorage {
        return LocalStorage(context)
    }

    fun createWorkScheduler(context: Context): SyncNotifier {
        return SyncNotifier(context)
    }

    fun createFileRepository(crypto: Crypto, fileDataSource: FileCache, fileDownloader: FileUploader): ModelFactoryImpl {
        return ModelFactoryImpl(
                crypto,
                fileDataSource,
                fileDownloader
        )
    }

    /**
     * Returning the Application itself lets every Context given to the factories here be the
     * application-wide one, which outlives any Activity.
     */
    fun provideContext(application: Application): Context = application

    /**
     * Builds a new CryptoImpl on each call; the many methods that take Crypto get whichever
     * instance the caller passes.
     */
    fun createCrypto(): Crypto = CryptoImpl()

    fun createDefaultFoldersSource(context: Context): FolderDefaults {
        return LocalizedFolderDefaults(context)
    }

    fun createThemeManager(context: Context) = ThemeManager(context)

    fun createAppCache(appContext: Context): LocalDatabaseHelper {
        return LocalDatabaseHelper(
                appContext
        )
    }


    /**
     * createElementCrypter, createFileElementCrypter and createMetaCrypter each combine Gson and
     * Crypto into a different crypter, and createElementsRepository needs all three.
     */
    fun createElementCrypter(gson: Gson, crypto: Crypto) = ElementCrypter(gson, crypto)

    fun createFlagHolder(appContext: Context) = ElementFlagsStorage(appContext)

    /**
     * Also needs the KeysDataSource from createKeysDataSource, the flag storage from
     * createFlagHolder, and the Scheduler that SessionImpl receives as its database scheduler.
     */
    fun createElementsRepository(
            containerDaoWrapper: FileContainerRepository,
            keysDataSource: KeysDataSource,
            crypto: Crypto,
            databaseScheduler: Scheduler,
            flagHolder: ElementFlagsStorage,
            elementCrypter: ElementCrypter,
            fileElementCrypter: ItemEncryptor,
            metaCrypter: ItemSerializer
    ): Session {
        return SessionImpl(
                containerDaoWrapper,
                keysDataSource,
                crypto,
                databaseScheduler,
                flagHolder,
                elementCrypter,
                fileElementCrypter,
                metaCrypter)
    }

    fun createFileElementCrypter(gson: Gson, crypto: Crypto) = ItemEncryptor(gson, crypto)

    /**
     * Takes ten collaborators, the most of any factory here. The file store, uploader, default
     * folders and folder formatter join the Gson, Crypto and keys used elsewhere, and all are
     * handed to MediaFileService in the same order.
     */
    fun createFileSyncRepository(
            gson: Gson,
            localDataSource: FileContainerRepository,
            keysDataSource: KeysDataSource,
            crypto: Crypto,
            fileDataSource: FileCache,
            fileDownloader: FileUploader,
            fileSyncInteractor: SyncViewModel<String>,
            defaultFoldersDataSource: FolderDefaults,
            folderFormatHelper: FolderFormatter,
            scheduler: Scheduler): ElementsRepositoryApi {
        return MediaFileService(
                gson,
                localDataSource,
                keysDataSource,
                crypto,
                fileDataSource,
                fileDownloader,
                fileSyncInteractor,
                defaultFoldersDataSource,
                folderFormatHelper,
                scheduler
        )
    }


    /**
     * Returns the Authenticator that BiometricProviderFactory.createBiometricAuthenticator builds
     * from the Context.
     */
    fun createBillingClient(context: Context): Authenticator {
        return BiometricProviderFactory.createBiometricAuthenticator(context)
    }


    /**
     * Combines the database, the key-value store, the security settings and the cipher provider
     * from createSecurityCipherProvider. Sessions, container repositories and sync all take the
     * resulting KeysDataSource.
     */
    fun createKeysDataSource(
            containerDatabase: ContainerDatabase,
            containerInfoDao: KeyValueStore,
            securitySettingsDataSource: SecuritySettingsStore,
            lockableCipherProvider: LockableCipherProvider,
            crypto: Crypto
    ): KeysDataSource {
        return KeysDataSourceImpl(
                containerDatabase,
                containerInfoDao,
                securitySettingsDataSource,
                lockableCipherProvider,
                crypto
        )
    }

    fun createMetaCrypter(gson: Gson, crypto: Crypto) = ItemSerializer(gson, crypto)

    /**
     * The subscription manager from createSubscriptionManager and the session from
     * createElementsRepository must exist before this is called.
     */
    fun createNotificationsPresenter(
            notificationsRepository: FileNotificationRepository,
            syncPreferences: CurrentItemHolder,
            subscriptionManager: BillingRepository2,
            elementsRepository: Session,
            settingsInteractor: SettingsInteractor): ActionStore {
        return NotificationManager2(
                notificationsRepository,
                syncPreferences,
                subscriptionManager,
                elementsRepository,
                settingsInteractor
        )
    }

    fun createNotificationsRepository(notificationsDataSource: NotificationLocalDataSource): FileNotificationRepository {
        return NotificationRepository(notificationsDataSource)
    }
}
