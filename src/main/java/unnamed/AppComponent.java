/*
 * Builds and holds the application's dependency graph with Dagger. The builder takes the
 * Application and creates one instance of each module, and the constructor runs initialize, which
 * assigns every provider field from module factories. Apart from those modules, nothing is built
 * at that point: objects appear when a presenter or accessor first calls get(). Providers wrapped
 * in DoubleCheck create their object once and return that same object afterwards, so those objects
 * are shared by all callers; unwrapped providers and the private helper methods call their factory
 * again on each use. Public methods either return those shared objects or build fresh presenters
 * from them. Sub-graph methods return nested classes that keep a reference back to this component
 * and read its provider fields and helpers directly.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.Gson;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.security.SecurityDatabase;
import com.cysavio.secureapp.ui.about.about_ext.AboutExtPresenter;
import com.cysavio.secureapp.ui.card.currency.SelectCurrencyPresenter;
import com.cysavio.secureapp.ui.card.detail.DetailCardPresenter;
import com.cysavio.secureapp.ui.card.edit.EditCardPresenter;
import com.cysavio.secureapp.ui.card.list.CardListPresenter;
import com.cysavio.secureapp.ui.common.color.SelectColorPresenter;
import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;
import com.cysavio.secureapp.ui.discount_card.detail.DetailDiscountCardPresenter;
import com.cysavio.secureapp.ui.discount_card.edit.EditDiscountCardPresenter;
import com.cysavio.secureapp.ui.discount_card.list.DiscountCardListPresenter;
import com.cysavio.secureapp.ui.photos.detail.DetailPhotoPresenter;
import com.cysavio.secureapp.ui.photos.document.DetailDocumentPresenter;
import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter;
import com.cysavio.secureapp.ui.photos.move.MoveFilePresenter;
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesPresenter;
import com.cysavio.secureapp.ui.photos.scanner.DocumentScannerPresenter;
import com.cysavio.secureapp.ui.photos.scanner.view.ScannedImagesPresenter;
import com.cysavio.secureapp.ui.photos.search.PhotoSearchPresenter;
import com.cysavio.secureapp.ui.photos.video.DetailVideoPresenter;
import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2;
import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsPresenter;
import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsPresenter;
import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinPresenter;
import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsPresenter;
import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsPresenter;
import com.cysavio.secureapp.ui.settings.general.SettingsPresenter;
import com.cysavio.secureapp.ui.settings.lock_delay.LockPresenter;
import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordPresenter;
import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsPresenter;
import com.cysavio.secureapp.ui.settings.pin.PinSettingsPresenter;
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinPresenter;
import com.cysavio.secureapp.ui.start.StartScreenPresenter;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter;
import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginPresenter;
import com.cysavio.secureapp.ui.sync.password.SetMasterPasswordPresenter;
import com.cysavio.secureapp.ui.sync.setup.SyncPresenter;
import com.cysavio.securex.ui.common.lock.RequestPinPresenter;
import com.cysavio.securex.ui.main.MainScreenPresenter;
import com.cysavio.securex.ui.memory.MemoryPresenter;
import com.cysavio.securex.ui.notes.detail.DetailNotePresenter;
import com.cysavio.securex.ui.notes.list.NoteListPresenter;
import com.cysavio.securex.ui.password.detail.DetailPasswordPresenter;
import com.cysavio.securex.ui.password.edit.EditPasswordPresenter;
import com.cysavio.securex.ui.password.edit.generate.GeneratePasswordPresenter;
import com.cysavio.securex.ui.password.edit.select_icon.SelectIconPresenter;
import com.cysavio.securex.ui.password.list.PasswordListPresenter;
import com.cysavio.securex.ui.purchase.PurchasePresenter;
import com.cysavio.securex.ui.purchase.trial_offer.TrialNotificationPresenter;
import io.reactivex.rxjava3.core.Scheduler;
import com.dropbox.core.DbxRequestConfig;
import com.cysavio.secureapp.data.source.local.db.security.BurglarInfoDao;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

public final class AppComponent implements AppGraph {
  /**
   * Cached CountedItems value from the securex module; initialize passes it to the PremiumManager
   * factory, and appConfig() returns this same object.
   */
  private Provider<CountedItems> appConfigProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached Context derived from the Application provider; most factories below take it, so it is
   * assigned before nearly every other provider.
   */
  private Provider<Context> contextProvider;

  /**
   * Cached FileCache shared by the image loader, cloud and file storage, file sync manager, media
   * and sync data repositories, intruder photo storage and the scanner's image store.
   */
  private Provider<FileCache> fileManagerProvider;

  private Provider<FileUriProvider> imageLoaderProvider;

  /**
   * Cached ContainerDatabase; the container DAO, the element DAO and the element repository all
   * receive this one database object.
   */
  private Provider<ContainerDatabase> containerDatabaseProvider;

  /**
   * Not wrapped in DoubleCheck, so the component keeps no single instance of this repository; the
   * cached local storage takes it as an input.
   */
  private Provider<FileTaskRepository> containerDaoProvider;

  private Provider<FileSelectionStore<String>> localStorageProvider;

  /**
   * Cached Dropbox request configuration, handed to both the cloud client and the Dropbox client.
   */
  private Provider<DbxRequestConfig> networkClientProvider;

  private Provider<GoogleAccountCredential> googleAccountCredentialProvider;

  private Provider<SyncSettingsRepository> syncPreferencesProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Cached Crypto helper passed to the three serializers, the element, entry, media and folder
   * repositories, the cipher source, the remote container reader, the sync data source, the file
   * importer and both master password interactor builds.
   */
  private Provider<Crypto> cryptoHelperProvider;

  private Provider<RemoteContainerReader> remoteContainerReaderProvider;

  /**
   * Cached cloud client built from the Dropbox config, the Google credential, sync preferences and
   * the remote container reader; cloud storage, the file sync manager and the sync data source all
   * read it.
   */
  private Provider<EntryProvider> cloudClientProvider;

  private Provider<FileRepository<String>> cloudStorageProvider;

  private Provider<BatchCompletable<String>> fileStorageProvider;

  /**
   * One of two Provider<SyncRepository> fields. This one is built from context and sync
   * preferences and feeds only the storage locator, while getSyncSettings and the presenters read
   * syncRepositoryProvider instead.
   */
  private Provider<SyncRepository> storageSettingsProvider;

  private Provider<LoaderLaunchController> storageLocatorProvider;

  /**
   * Four providers share the Scheduler type: network, ui, computation and io. The compiler
   * cannot tell them apart, so passing one where another is expected still compiles and silently
   * changes the scheduler the work runs on. Every presenter below takes uiSchedulerProvider.
   */
  private Provider<Scheduler> networkSchedulerProvider;

  /**
   * Cached view model that combines local, cloud and file storage with the storage locator on the
   * network scheduler; the sync task manager, file sync manager, media repository and sync data
   * source all share this one object.
   */
  private Provider<SyncViewModel<String>> containerStoreProvider;

  private Provider<SyncTaskManager> syncTaskManagerProvider;

  private Provider<SyncNotifier> notificationHelperProvider;

  private Provider<NetworkMonitor> permissionHelperProvider;

  private Provider<PreferenceStorage> preferenceStorageProvider;

  private Provider<DeviceInfoProvider> deviceInfoProvider;

  /**
   * Cached Clock-typed value read by the select-icon presenter, the color interactor and each file
   * interactor build.
   */
  private Provider<Clock> settingsRepositoryProvider;

  /**
   * Billing item list from the promo module, not cached; the billing manager factory takes it
   * together with context and the ui scheduler.
   */
  private Provider<List<BillingItem>> promoConfigProvider;

  /**
   * Cached scheduler from the scheduler module; the billing manager and most presenters below take
   * it.
   */
  private Provider<Scheduler> uiSchedulerProvider;

  private Provider<BillingManager> billingManagerProvider;

  private Provider<BillingRepository2> purchaseRepositoryProvider;

  /**
   * Cached ScannerLauncher from the securex module, returned by getScannerLauncher.
   */
  private Provider<ScannerLauncher> productCatalogProvider;

  private Provider<NotificationLocalDataSource> connectivitySourceProvider;

  private Provider<FileNotificationRepository> networkMonitorProvider;

  /**
   * Not cached; built from context and a file name generator, and read by the entry, media, folder
   * and sync data repositories, the lock manager and both master password interactor builds.
   */
  private Provider<FileContainerRepository> fileHelperProvider;

  private Provider<KeyValueStore> elementDaoProvider;

  /**
   * Not cached; built from context, Gson and an attachment name generator, and passed to the
   * element repository and the security settings repository.
   */
  private Provider<SecuritySettingsStore> attachmentStoreProvider;

  private Provider<SecurityPreferences> keyStoreHelperProvider;

  /**
   * Cached cipher source built from context, the key store helper and the crypto helper; the
   * element repository takes it, so it is assigned just before that provider.
   */
  private Provider<LockableCipherProvider> cipherSourceProvider;

  /**
   * Cached element repository read by the entry, media, folder, sync data and lock state builds,
   * the master password interactors and the request-pin interactor.
   */
  private Provider<KeysDataSource> elementRepositoryProvider;

  /**
   * Scheduler taken by the entry repository, the media repository and the start screen interactor,
   * not by presenters.
   */
  private Provider<Scheduler> computationSchedulerProvider;

  private Provider<ElementFlagsStorage> thumbnailCacheProvider;

  private Provider<ElementCrypter> entrySerializerProvider;

  private Provider<ItemEncryptor> fieldSerializerProvider;

  private Provider<ItemSerializer> iconSerializerProvider;

  /**
   * Cached Session-typed entry repository combining files, elements, crypto, thumbnails and three
   * serializers; the card, note, discount card and password interactors, the premium manager, sync
   * status and the start screen interactor depend on it.
   */
  private Provider<Session> entryRepositoryProvider;

  private Provider<ActionStore> syncStatusProvider;

  private Provider<GoogleAuth> googleAuthProvider;

  private Provider<UiStateRepository> userAccountRepositoryProvider;

  private Provider<FileUploader> fileSyncManagerProvider;

  private Provider<FolderDefaults> exportHelperProvider;

  private Provider<FolderFormatter> importHelperProvider;

  private Provider<ElementsRepositoryApi> mediaRepositoryProvider;

  private Provider<String> appKeyProvider;

  /**
   * Scheduler for background work, taken by repositories, interactors and managers, including the
   * scanner sub-graph's image store and the remote config source.
   */
  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<ItemStreamSource> remoteConfigSourceProvider;

  private Provider<RemoteSettingsRepository> remoteConfigCacheProvider;

  private Provider<RemoteControlSync> remoteConfigRepositoryProvider;

  /**
   * Cached interactor from the premium module, built from user accounts and remote config, and
   * passed to the card, password, photo list, settings, sync and main-screen presenters.
   */
  private Provider<OnboardingInteractor> offerManagerProvider;

  private Provider<SubscriptionInteractor> premiumManagerProvider;

  private Provider<Analytics> analyticsTrackerProvider;

  private Provider<ErrorParser> errorReporterProvider;

  private Provider<LockStateRepository> lockStateRepositoryProvider;

  /**
   * Cached security settings store; its factory takes premiumManagerProvider, so in initialize it
   * has to be assigned after that provider.
   */
  private Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  private Provider<ThemeManager> themeManagerProvider;

  private Provider<DropboxAuthStore> dropboxAuthStoreProvider;

  private Provider<DropboxClient> dropboxClientProvider;

  private Provider<ElementSyncRepository> syncDataSourceProvider;

  private Provider<SyncManager> syncManagerProvider;

  private Provider<DropboxLoginInteractor> dropboxLoginInteractorProvider;

  /**
   * Cached object built from sync status and intruder photo storage; read by each file interactor
   * build, the purchase, main-screen and burglar photo presenters, and the intruder photo
   * repository builds.
   */
  private Provider<OfferNotificationInteractor> appStateRepositoryProvider;

  /**
   * The sync repository the presenters, interactors and getSyncSettings use; cached, so all of
   * them share one instance.
   */
  private Provider<SyncRepository> syncRepositoryProvider;

  private Provider<LocalStorage> widgetUpdaterProvider;

  private Provider<SecurityDatabase> securityDatabaseProvider;

  /**
   * Not cached by this component; derived from the cached security database and read by the
   * database cipher and intruder photo storage providers.
   */
  private Provider<BurglarInfoDao> databaseKeyProvider;

  private Provider<DatabaseCipher> databaseCipherProvider;

  private Provider<IntruderPhotoStorage> intruderPhotoStorageProvider;

  private Provider<FileProtectionInteractor> intruderPhotoRepositoryProvider;

  /**
   * Cached lock manager read by the pin-related and lock settings presenters, the start screen
   * interactor and the request-pin interactor.
   */
  private Provider<LockInteractor> lockManagerProvider;

  private Provider<LocalDatabaseHelper> clipboardHelperProvider;

  private Provider<Authenticator> biometricHelperProvider;

  private Provider<SortableItemRepository> folderRepositoryProvider;

  private Provider<DiscountCardInteractor> discountCardInteractorProvider;

  private Provider<CardsInteractor> cardInteractorProvider;

  private Provider<NotesInteractor> noteInteractorProvider;

  /**
   * Cached limit checker built from the sync repository and the premium manager, passed to the
   * card, discount card, password and note list presenters.
   */
  private Provider<SyncController> itemLimitCheckerProvider;

  /**
   * Cached object built from context and the io scheduler; only the face-down lock settings
   * presenter reads it.
   */
  private Provider<ItemListSource> faceDownDetectorProvider;

  /**
   * The graph's own reference, handed to each nested sub-graph so they can reach its provider
   * fields and private helper methods.
   */
  private final AppComponent appComponent = this;

  /**
   * Kept after construction because the trial, purchase, promote and promo presenter methods pass
   * it on; modules that only initialize reads are not stored in fields.
   */
  private final PresenterFactory purchaseModule;

  /**
   * Kept for the about-screen presenter and the file importer, which are built after construction.
   */
  private final AppModule appModule;

  /**
   * Kept for the biometric authenticator, the input-pin presenter and the intruder photo helpers.
   */
  private final ProtectionModule protectionModule;

  /**
   * Kept so databaseKey() can reach the database module each time it runs.
   */
  private final DatabaseModule databaseModule;

  /**
   * Kept for the memory, generate-password and select-icon presenters.
   */
  private final PresenterModule securexModule;

  /**
   * Kept so passwordInteractor() can build a new interactor on each call.
   */
  private final PasswordDataModule passwordDataModule;

  /**
   * Kept for both file interactor builders and the photo sub-graph's presenters.
   */
  private final PhotoModule photoModule;

  /**
   * The sync sub-graph reads this field directly, since it has no module of its own.
   */
  private final SyncModule syncModule;

  /**
   * Private: only the builder creates the graph, passing one new instance of each module plus the
   * Application.
   */
  private AppComponent(PremiumModule premiumModule, PromoModule promoModule, BillingModule billingModule, PresenterFactory purchaseModule, AppModule appModule, PresenterModule securexModule, WalletModule walletModule, PasswordDataModule passwordDataModule, ProtectionModule protectionModule, ErrorReportingModule errorReportingModule, SchedulerModule schedulerModule, RemoteModule remoteModule, DatabaseModule databaseModule, SyncModule syncModule, RepositoryModule repositoryModule, PhotoModule photoModule, Application application) {
    this.purchaseModule = purchaseModule;
    this.appModule = appModule;
    this.protectionModule = protectionModule;
    this.databaseModule = databaseModule;
    this.securexModule = securexModule;
    this.passwordDataModule = passwordDataModule;
    this.photoModule = photoModule;
    this.syncModule = syncModule;
    // initialize receives all modules, including the eight that are not stored, so the factories
    // can capture them while the parameters are still in scope.
    initialize(premiumModule, promoModule, billingModule, purchaseModule, appModule, securexModule, walletModule, passwordDataModule, protectionModule, errorReportingModule, schedulerModule, remoteModule, databaseModule, syncModule, repositoryModule, photoModule, application);
  }

  // Providers are created in dependency order: each one may only refer to providers assigned before it.
  private void initialize(PremiumModule premiumModule, PromoModule promoModule, BillingModule billingModule, PresenterFactory purchaseModule, AppModule appModule, PresenterModule securexModule, WalletModule walletModule, PasswordDataModule passwordDataModule, ProtectionModule protectionModule, ErrorReportingModule errorReportingModule, SchedulerModule schedulerModule, RemoteModule remoteModule, DatabaseModule databaseModule, SyncModule syncModule, RepositoryModule repositoryModule, PhotoModule photoModule, Application application) {
    // DoubleCheck.provider caches the first value get() returns and hands back that same object
    // afterwards, even under concurrent calls; a provider assigned without it calls its factory
    // again on every get().
    this.appConfigProvider = DoubleCheck.provider(AppConfigFactory.create(securexModule));
    // The Application comes from the builder, so it is wrapped as a fixed instance instead of
    // being built by a factory.
    this.applicationProvider = InstanceFactory.create(application);
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModule, applicationProvider));
    this.fileManagerProvider = DoubleCheck.provider(FileManagerFactory.create(repositoryModule, contextProvider));
    this.imageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory.create(appModule, fileManagerProvider));
    this.containerDatabaseProvider = DoubleCheck.provider(ContainerDatabaseFactory.create(repositoryModule, contextProvider));
    this.containerDaoProvider = ContainerDaoFactory.create(databaseModule, containerDatabaseProvider);
    // Cached on top of the unscoped DAO provider; only this cached storage object is shared with
    // the container store.
    this.localStorageProvider = DoubleCheck.provider(LocalStorageFactory.create(databaseModule, containerDaoProvider));
    this.networkClientProvider = DoubleCheck.provider(NetworkClientFactory.create(appModule));
    this.googleAccountCredentialProvider = DoubleCheck.provider(GoogleAccountCredentialFactory.create(appModule, contextProvider));
    this.syncPreferencesProvider = DoubleCheck.provider(SyncPreferencesFactory.create(appModule, contextProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(appModule));
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(appModule));
    // Reader built from the shared Gson and crypto helper; both the cloud client and the Dropbox
    // client take this same cached object.
    this.remoteContainerReaderProvider = DoubleCheck.provider(RemoteContainerReaderFactory.create(remoteModule, gsonProvider, cryptoHelperProvider));
    this.cloudClientProvider = DoubleCheck.provider(CloudClientFactory.create(appModule, networkClientProvider, googleAccountCredentialProvider, syncPreferencesProvider, remoteContainerReaderProvider));
    // Not cached, so each get() runs the cloud storage factory again; the cached container store
    // takes this provider as one of its inputs.
    this.cloudStorageProvider = CloudStorageFactory.create(remoteModule, cloudClientProvider, fileManagerProvider);
    this.fileStorageProvider = FileStorageFactory.create(remoteModule, fileManagerProvider);
    this.storageSettingsProvider = DoubleCheck.provider(StorageSettingsFactory.create(repositoryModule, contextProvider, syncPreferencesProvider));
    // Unscoped locator built on storageSettingsProvider rather than on syncRepositoryProvider, so
    // it sees that repository object instead of the one presenters use.
    this.storageLocatorProvider = StorageLocatorFactory.create(remoteModule, contextProvider, storageSettingsProvider);
    // This scheduler reaches only the container store.
    this.networkSchedulerProvider = DoubleCheck.provider(NetworkSchedulerFactory.create(schedulerModule));
    this.containerStoreProvider = DoubleCheck.provider(ContainerStoreFactory.create(remoteModule, localStorageProvider, cloudStorageProvider, fileStorageProvider, storageLocatorProvider, networkSchedulerProvider));
    // Cached task manager built on the container store; syncTaskManager() returns this same
    // object.
    this.syncTaskManagerProvider = DoubleCheck.provider(SyncTaskManagerFactory.create(remoteModule, contextProvider, containerStoreProvider));
    this.notificationHelperProvider = DoubleCheck.provider(NotificationHelperFactory.create(appModule, contextProvider));
    this.permissionHelperProvider = DoubleCheck.provider(PermissionHelperFactory.create(appModule, contextProvider));
    this.preferenceStorageProvider = PreferenceStorageFactory.create(repositoryModule);
    this.deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create(appModule, contextProvider));
    this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(repositoryModule, contextProvider));
    this.promoConfigProvider = PromoConfigFactory.create(promoModule);
    // Assigned before the billing manager, whose factory takes it.
    this.uiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(schedulerModule));
    this.billingManagerProvider = DoubleCheck.provider(BillingManagerFactory.create(billingModule, contextProvider, promoConfigProvider, uiSchedulerProvider));
    // The purchase repository wraps the cached billing manager, so it and billingManager() work
    // with the same BillingManager object.
    this.purchaseRepositoryProvider = DoubleCheck.provider(PurchaseRepositoryFactory.create(appModule, billingManagerProvider));
    this.productCatalogProvider = DoubleCheck.provider(ProductCatalogFactory.create(securexModule));
    // Both factories here are unscoped; the cached network monitor takes this source, and sync
    // status takes the monitor.
    this.connectivitySourceProvider = ConnectivitySourceFactory.create(contextProvider, ConnectivityMapperFactory.create());
    this.networkMonitorProvider = DoubleCheck.provider(NetworkMonitorFactory.create(appModule, connectivitySourceProvider));
    this.fileHelperProvider = FileHelperFactory.create(contextProvider, FileNameGeneratorFactory.create());
    this.elementDaoProvider = DoubleCheck.provider(ElementDaoFactory.create(repositoryModule, containerDatabaseProvider));
    this.attachmentStoreProvider = AttachmentStoreFactory.create(contextProvider, gsonProvider, AttachmentNameGeneratorFactory.create());
    // The key store helper comes from the protection module and feeds only the cipher source.
    this.keyStoreHelperProvider = DoubleCheck.provider(KeyStoreHelperFactory.create(protectionModule, contextProvider));
    this.cipherSourceProvider = DoubleCheck.provider(CipherSourceFactory.create(appModule, contextProvider, keyStoreHelperProvider, cryptoHelperProvider));
    // The element repository needs the database, element DAO, attachment store, cipher source and
    // crypto helper, so all five providers are assigned above it.
    this.elementRepositoryProvider = DoubleCheck.provider(ElementRepositoryFactory.create(appModule, containerDatabaseProvider, elementDaoProvider, attachmentStoreProvider, cipherSourceProvider, cryptoHelperProvider));
    this.computationSchedulerProvider = DoubleCheck.provider(ComputationSchedulerFactory.create(schedulerModule));
    this.thumbnailCacheProvider = DoubleCheck.provider(ThumbnailCacheFactory.create(appModule, contextProvider));
    this.entrySerializerProvider = DoubleCheck.provider(EntrySerializerFactory.create(appModule, gsonProvider, cryptoHelperProvider));
    this.fieldSerializerProvider = DoubleCheck.provider(FieldSerializerFactory.create(appModule, gsonProvider, cryptoHelperProvider));
    this.iconSerializerProvider = DoubleCheck.provider(IconSerializerFactory.create(appModule, gsonProvider, cryptoHelperProvider));
    // Nine inputs: the file helper, element repository, crypto helper, computation scheduler,
    // thumbnail cache and three serializers; each must already be assigned, which is why the
    // serializers come directly before this line.
    this.entryRepositoryProvider = DoubleCheck.provider(EntryRepositoryFactory.create(appModule, fileHelperProvider, elementRepositoryProvider, cryptoHelperProvider, computationSchedulerProvider, thumbnailCacheProvider, entrySerializerProvider, fieldSerializerProvider, iconSerializerProvider));
    this.googleAuthProvider = DoubleCheck.provider(GoogleAuthFactory.create(repositoryModule, contextProvider));
    this.userAccountRepositoryProvider = DoubleCheck.provider(UserAccountRepositoryFactory.create(repositoryModule, contextProvider));
    // Cached file sync manager built on the file cache, the container store and the cloud client;
    // the media repository and the file importer take it.
    this.fileSyncManagerProvider = DoubleCheck.provider(FileSyncManagerFactory.create(remoteModule, fileManagerProvider, containerStoreProvider, cloudClientProvider));
    this.exportHelperProvider = ExportHelperFactory.create(appModule, contextProvider);
    this.importHelperProvider = DoubleCheck.provider(ImportHelperFactory.create(appModule, contextProvider));
    // The media repository takes eleven providers, among them the file sync manager and the export
    // and import helpers, so those three are assigned just above it.
    this.mediaRepositoryProvider = DoubleCheck.provider(MediaRepositoryFactory.create(appModule, gsonProvider, fileHelperProvider, elementRepositoryProvider, cryptoHelperProvider, fileManagerProvider, fileSyncManagerProvider, containerStoreProvider, exportHelperProvider, importHelperProvider, computationSchedulerProvider));
    // Not cached; the app key from the securex module feeds only the remote config source.
    this.appKeyProvider = AppKeyFactory.create(securexModule);
    this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
    this.remoteConfigSourceProvider = DoubleCheck.provider(RemoteConfigSourceFactory.create(remoteModule, contextProvider, appKeyProvider, ioSchedulerProvider));
    this.remoteConfigCacheProvider = DoubleCheck.provider(RemoteConfigCacheFactory.create(remoteModule, contextProvider));
    // Combines the remote config source and cache into one cached repository;
    // remoteConfigRepository() and getBackgroundTask() both expose this same object.
    this.remoteConfigRepositoryProvider = DoubleCheck.provider(RemoteConfigRepositoryFactory.create(remoteModule, remoteConfigSourceProvider, remoteConfigCacheProvider));
    this.offerManagerProvider = DoubleCheck.provider(OfferManagerFactory.create(premiumModule, userAccountRepositoryProvider, remoteConfigRepositoryProvider));
    // PremiumManager takes purchases, the billing manager, accounts, media, entries, the element
    // limit and the io scheduler. Because of that, its first get() from any presenter can build
    // most of the data layer.
    this.premiumManagerProvider = DoubleCheck.provider(PremiumManagerFactory.create(premiumModule, purchaseRepositoryProvider, billingManagerProvider, userAccountRepositoryProvider, mediaRepositoryProvider, entryRepositoryProvider, appConfigProvider, ioSchedulerProvider));
    this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(appModule, contextProvider));
    // Cached error reporter built from context; most presenters take it as their last argument.
    this.errorReporterProvider = DoubleCheck.provider(ErrorReporterFactory.create(errorReportingModule, contextProvider));
    // Lock state repository built from the element repository, the io scheduler and analytics, so
    // it follows the analytics provider.
    this.lockStateRepositoryProvider = DoubleCheck.provider(LockStateRepositoryFactory.create(protectionModule, elementRepositoryProvider, ioSchedulerProvider, analyticsTrackerProvider));
    // Takes the premium manager among its eight inputs, so it must follow the premium manager
    // provider assigned above.
    this.securitySettingsRepositoryProvider = DoubleCheck.provider(SecuritySettingsRepositoryFactory.create(protectionModule, contextProvider, elementDaoProvider, attachmentStoreProvider, thumbnailCacheProvider, cryptoHelperProvider, premiumManagerProvider, ioSchedulerProvider));
    this.themeManagerProvider = DoubleCheck.provider(ThemeManagerFactory.create(appModule, contextProvider));
    // SyncStatus combines the network monitor, sync preferences, purchases, entries and security
    // settings, so it must follow all of them. The app state provider takes it in turn.
    this.syncStatusProvider = DoubleCheck.provider(SyncStatusFactory.create(appModule, networkMonitorProvider, syncPreferencesProvider, purchaseRepositoryProvider, entryRepositoryProvider, securitySettingsRepositoryProvider));
    this.dropboxAuthStoreProvider = DoubleCheck.provider(DropboxAuthStoreFactory.create(remoteModule, contextProvider));
    // Shares the network config, sync preferences and remote container reader with the cloud
    // client but is a separate cached object.
    this.dropboxClientProvider = DoubleCheck.provider(DropboxClientFactory.create(remoteModule, networkClientProvider, syncPreferencesProvider, remoteContainerReaderProvider));
    this.syncDataSourceProvider = DoubleCheck.provider(SyncDataSourceFactory.create(appModule, fileHelperProvider, cloudClientProvider, elementRepositoryProvider, containerStoreProvider, fileManagerProvider, gsonProvider, cryptoHelperProvider));
    // Cached sync manager built from the Dropbox auth store and client, sync preferences, the sync
    // data source and the io scheduler; the sync repository below takes it.
    this.syncManagerProvider = DoubleCheck.provider(SyncManagerFactory.create(remoteModule, dropboxAuthStoreProvider, dropboxClientProvider, syncPreferencesProvider, syncDataSourceProvider, ioSchedulerProvider));
    this.dropboxLoginInteractorProvider = DoubleCheck.provider(DropboxLoginInteractorFactory.create(remoteModule, syncPreferencesProvider));
    // Sync repository built on the premium manager and the sync manager, so both must already be
    // assigned.
    this.syncRepositoryProvider = DoubleCheck.provider(SyncRepositoryFactory.create(remoteModule, contextProvider, premiumManagerProvider, syncPreferencesProvider, syncManagerProvider));
    this.widgetUpdaterProvider = DoubleCheck.provider(WidgetUpdaterFactory.create(appModule, contextProvider));
    this.securityDatabaseProvider = DoubleCheck.provider(SecurityDatabaseFactory.create(databaseModule, contextProvider));
    // Not cached; derived from the cached security database on each get() of this provider.
    this.databaseKeyProvider = DatabaseKeyFactory.create(databaseModule, securityDatabaseProvider);
    this.databaseCipherProvider = DatabaseCipherFactory.create(databaseModule, databaseKeyProvider);
    // Not cached; built from the database key, file cache and io scheduler providers, and read by
    // the app state repository and the intruder photo repository provider.
    this.intruderPhotoStorageProvider = IntruderPhotoStorageFactory.create(protectionModule, databaseKeyProvider, fileManagerProvider, ioSchedulerProvider);
    // Cached app state object built from sync status and the unscoped intruder photo storage
    // provider.
    this.appStateRepositoryProvider = DoubleCheck.provider(AppStateRepositoryFactory.create(repositoryModule, syncStatusProvider, intruderPhotoStorageProvider));
    // Not cached; intruderPhotoRepository() builds the same type directly instead of going through
    // this provider.
    this.intruderPhotoRepositoryProvider = IntruderPhotoRepositoryFactory.create(protectionModule, intruderPhotoStorageProvider, userAccountRepositoryProvider, appStateRepositoryProvider);
    // LockManager takes the security settings, the container and file stores and, through
    // MasterPasswordInteractor, the sync repository, so it must come after those providers.
    this.lockManagerProvider = DoubleCheck.provider(LockManagerFactory.create(protectionModule, contextProvider, securitySettingsRepositoryProvider, fileHelperProvider, fileManagerProvider, ioSchedulerProvider, MasterPasswordInteractorFactory.create(new ChangeMasterPasswordModule(false), elementRepositoryProvider, fileHelperProvider, cryptoHelperProvider, fieldSerializerProvider, syncRepositoryProvider, ioSchedulerProvider)));
    this.clipboardHelperProvider = DoubleCheck.provider(ClipboardHelperFactory.create(appModule, contextProvider));
    this.biometricHelperProvider = DoubleCheck.provider(BiometricHelperFactory.create(appModule, contextProvider));
    this.folderRepositoryProvider = DoubleCheck.provider(FolderRepositoryFactory.create(appModule, gsonProvider, fileHelperProvider, elementRepositoryProvider, cryptoHelperProvider));
    this.discountCardInteractorProvider = DoubleCheck.provider(DiscountCardInteractorFactory.create(walletModule, entryRepositoryProvider, folderRepositoryProvider, mediaRepositoryProvider, cryptoHelperProvider, ioSchedulerProvider));
    this.cardInteractorProvider = DoubleCheck.provider(CardInteractorFactory.create(walletModule, entryRepositoryProvider, contextProvider));
    this.noteInteractorProvider = DoubleCheck.provider(NoteInteractorFactory.create(passwordDataModule, entryRepositoryProvider, contextProvider));
    // Limit checker built from the sync repository and premium manager, both assigned earlier in
    // this method.
    this.itemLimitCheckerProvider = DoubleCheck.provider(ItemLimitCheckerFactory.create(appModule, syncRepositoryProvider, premiumManagerProvider));
    // Cached object built from context and the io scheduler; face-down lock settings is its only
    // reader.
    this.faceDownDetectorProvider = DoubleCheck.provider(FaceDownDetectorFactory.create(appModule, contextProvider, ioSchedulerProvider));
  }

  @Override
  public SelectColorComponent selectColorComponent(SelectColorModule selectColorModule) {
    // Throws NullPointerException for a null module before any sub-graph is created.
    Preconditions.checkNotNull(selectColorModule);
    // Each call returns a new sub-graph holding the caller's module and this graph.
    return new SelectColorComponentImpl(appComponent, selectColorModule);
  }

  @Override
  public StartScreenComponent startScreenComponent(StartScreenModule startScreenModule) {
    Preconditions.checkNotNull(startScreenModule);
    return new StartScreenComponentImpl(appComponent, startScreenModule);
  }

  /**
   * Callers set the Application on the returned builder and then call build(); build() fails if
   * the Application was not set.
   */
  public static AppGraph.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Calls the factory again on each use, passing the cached security database; nothing here keeps
   * the result.
   */
  private BurglarInfoDao databaseKey() {
    return DatabaseKeyFactory.provide(databaseModule, securityDatabaseProvider.get());
  }

  /**
   * Builds a cipher from a new databaseKey() call each time it runs.
   */
  private DatabaseCipher databaseCipher() {
    return DatabaseCipherFactory.provide(databaseModule, databaseKey());
  }

  /**
   * Builds a new ElementsInteractor on each call from four cached singletons;
   * PhotoComponentImpl.fileInteractor builds the same object the same way, so the two stay in step
   * only if both change together.
   */
  private ElementsInteractor fileInteractor() {
    return FileInteractorFactory.provide(photoModule, appStateRepositoryProvider.get(), mediaRepositoryProvider.get(), settingsRepositoryProvider.get(), syncRepositoryProvider.get());
  }

  /**
   * Builds a new interactor on each call around the cached entry repository; list, detail, edit,
   * memory, search and request-pin code all call it.
   */
  private PasswordInteractor passwordInteractor() {
    return PasswordInteractorFactory.provide(passwordDataModule, entryRepositoryProvider.get());
  }

  /**
   * Goes through intruderPhotoStorage() rather than the unscoped provider field, so each call also
   * runs databaseKey() again.
   */
  private FileProtectionInteractor intruderPhotoRepository() {
    return IntruderPhotoRepositoryFactory.provide(protectionModule, intruderPhotoStorage(), userAccountRepositoryProvider.get(), appStateRepositoryProvider.get());
  }

  /**
   * Builds storage from a new databaseKey() call plus the cached file cache and io scheduler.
   */
  private IntruderPhotoStorage intruderPhotoStorage() {
    return IntruderPhotoStorageFactory.provide(protectionModule, databaseKey(), fileManagerProvider.get(), ioSchedulerProvider.get());
  }

  @Override
  public SyncComponent syncComponent() {
    // Returns a new sync sub-graph per call; it holds only the parent reference, so separate
    // instances build identical presenters.
    return new SyncComponentImpl(appComponent);
  }

  @Override
  public TrialNotificationPresenter trialNotificationPresenter() {
    // Each call builds a new presenter; its premium manager, scheduler and error reporter are the
    // shared cached instances.
    return TrialNotificationPresenterFactory.provide(purchaseModule, premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  @Override
  public MemoryPresenter memoryPresenter() {
    // Memory presenter over five item interactors; the password and file interactors are built new
    // for this call, the other three are cached.
    return MemoryPresenterFactory.provide(securexModule, discountCardInteractorProvider.get(), passwordInteractor(), cardInteractorProvider.get(), fileInteractor(), noteInteractorProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  @Override
  public PurchasePresenter purchasePresenter() {
    // New purchase presenter over the cached premium manager, app state and remote config objects.
    return PurchasePresenterFactory.provide(purchaseModule, premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get(), appStateRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  @Override
  public BiometricAuthenticator biometricAuthenticator() {
    // New authenticator on each call from the cached biometric helper and context.
    return BiometricAuthenticatorFactory.provide(protectionModule, biometricHelperProvider.get(), contextProvider.get());
  }

  @Override
  public PromoteScreenPresenter promoteScreenPresenter() {
    // Built from context and the premium manager only, with no scheduler or error reporter.
    return PromoteScreenPresenterFactory.provide(purchaseModule, contextProvider.get(), premiumManagerProvider.get());
  }

  @Override
  public SyncViewModel<String> containerStore() {
    // Accessor methods like this one return the cached object, so repeated calls give the same
    // instance.
    return containerStoreProvider.get();
  }

  @Override
  public FileCache fileManager() {
    return fileManagerProvider.get();
  }

  @Override
  public SyncTaskManager syncTaskManager() {
    return syncTaskManagerProvider.get();
  }

  @Override
  public ErrorParser errorReporter() {
    return errorReporterProvider.get();
  }

  @Override
  public NetworkMonitor permissionHelper() {
    return permissionHelperProvider.get();
  }

  @Override
  public AboutExtPresenter aboutExtPresenter() {
    // New about-screen presenter from the app module and three cached singletons.
    return AboutExtPresenterFactory.provide(appModule, premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  @Override
  public CountedItems appConfig() {
    return appConfigProvider.get();
  }

  @Override
  public SettingsComponent settingsComponent() {
    // Each call creates a new settings sub-graph with its own SettingsModule.
    return new SettingsComponentImpl(appComponent);
  }

  @Override
  public SyncNotifier notificationHelper() {
    return notificationHelperProvider.get();
  }

  @Override
  public RemoteControlSync remoteConfigRepository() {
    return remoteConfigRepositoryProvider.get();
  }

  @Override
  public MainComponent mainComponent() {
    // Each call makes a new MainComponentImpl with its own cached main interactor, so objects
    // taken from two calls do not share that interactor.
    return new MainComponentImpl(appComponent);
  }

  @Override
  public RequestPinComponent requestPinComponent() {
    // New request-pin sub-graph per call, with its own RequestPinModule.
    return new RequestPinComponentImpl(appComponent);
  }

  @Override
  public Analytics analyticsTracker() {
    return analyticsTrackerProvider.get();
  }

  @Override
  public GeneratePasswordPresenter generatePasswordPresenter() {
    // Uses no cached singletons: both the password generator and the presenter are built from the
    // securex module on every call.
    return GeneratePasswordPresenterFactory.provide(securexModule, PasswordGeneratorFactory.provide(securexModule));
  }

  @Override
  public LocalDatabaseHelper clipboardHelper() {
    return clipboardHelperProvider.get();
  }

  @Override
  public InputPinPresenter inputPinPresenter() {
    // Lock manager and security settings are shared; the intruder photo repository is built new,
    // including a new databaseKey() call.
    return InputPinPresenterFactory.provide(protectionModule, lockManagerProvider.get(), securitySettingsRepositoryProvider.get(), intruderPhotoRepository(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  @Override
  public CardComponent cardComponent() {
    // New card sub-graph per call, each with its own CardModule.
    return new CardComponentImpl(appComponent);
  }

  @Override
  public ModelFactoryImpl fileImporter() {
    // New importer per call from the cached crypto helper, file cache and file sync manager.
    return FileImporterFactory.provide(appModule, cryptoHelperProvider.get(), fileManagerProvider.get(), fileSyncManagerProvider.get());
  }

  @Override
  public ScannerPresenters scannerPresenters() {
    // Each call returns a new ScannerComponentImpl with its own cached scanner interactor, so the
    // two scanner presenters share that interactor only when taken from the same returned object.
    return new ScannerComponentImpl(appComponent);
  }

  @Override
  public BillingManager billingManager() {
    return billingManagerProvider.get();
  }

  @Override
  public AppComponent2 photoComponent() {
    // New photo sub-graph per call; it holds only the parent reference.
    return new PhotoComponentImpl(appComponent);
  }

  @Override
  public ActionStore syncStatus() {
    return syncStatusProvider.get();
  }

  @Override
  public SelectIconPresenter selectIconPresenter() {
    // New select-icon presenter built on the cached Clock-typed value.
    return SelectIconPresenterFactory.provide(securexModule, settingsRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  @Override
  public LockInteractor lockManager() {
    return lockManagerProvider.get();
  }

  @Override
  public FileUriProvider imageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public PromoScreenPresenter2 promoScreenPresenter2() {
    // New promo presenter that also takes the cached analytics tracker and remote config.
    return PromoScreenPresenter2Factory.provide(purchaseModule, premiumManagerProvider.get(), remoteConfigRepositoryProvider.get(), analyticsTrackerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  // The names callers use for members above: each delegates to the graph's own member.
  public Analytics getInitializer() { return analyticsTracker(); }

  /**
   * The receiver remoteConfigRepository() is evaluated when this method runs, so the cached
   * repository is created here; each run of the Runnable then calls subscribeToRemoteControl on
   * that same object.
   */
  public Runnable getBackgroundTask() { return remoteConfigRepository()::subscribeToRemoteControl; }

  /**
   * Returns the same analytics singleton as getInitializer.
   */
  public Analytics getAnalytics() { return analyticsTracker(); }

  public ErrorParser getErrorParser() { return errorReporter(); }

  public BillingManager getBillingManager() { return billingManager(); }

  public PurchasePresenter getPurchasePresenter() { return purchasePresenter(); }

  /**
   * Goes through a new MainComponentImpl each call, so every presenter from here also gets a new
   * main interactor.
   */
  public MainScreenPresenter getMainScreenPresenter() { return mainComponent().mainScreenPresenter(); }

  /**
   * Builds a new main sub-graph and password sub-graph on every call just to reach the list
   * presenter.
   */
  public PasswordListPresenter providePasswordListPresenter() { return mainComponent().passwordComponent().passwordListPresenter(); }

  /**
   * Builds a new main sub-graph and note sub-graph on every call just to reach the list presenter.
   */
  public NoteListPresenter noteListPresenter() { return mainComponent().noteComponent().noteListPresenter(); }

  public RequestPinPresenter createRequestPinPresenter() { return requestPinComponent().requestPinPresenter(); }

  public BiometricAuthenticator fingerprintAuthenticator() { return biometricAuthenticator(); }

  public FileUriProvider getFileUriProvider() { return imageLoader(); }

  /**
   * Returns the cached premium manager directly, with no override on the graph interface.
   */
  public SubscriptionInteractor premiumManager() { return premiumManagerProvider.get(); }

  public SettingsInteractor settings() { return securitySettingsRepositoryProvider.get(); }

  public ThemeManager themeManager() { return themeManagerProvider.get(); }

  public ScannerLauncher getScannerLauncher() { return productCatalogProvider.get(); }

  /**
   * Wraps the id in a new FileDetailModule; the null check in fileDetailComponent sees only that
   * module, so a null id passes on unchecked.
   */
  public PresenterProvider photoDetailComponent(String id) { return photoComponent().fileDetailComponent(new FileDetailModule(id)); }

  /**
   * Reads syncRepositoryProvider, not storageSettingsProvider, though both provide SyncRepository.
   */
  public SyncRepository getSyncSettings() { return syncRepositoryProvider.get(); }

  /**
   * Returns the cached biometric helper, not the BiometricAuthenticator built by
   * fingerprintAuthenticator().
   */
  public Authenticator getFingerprintAuthenticator() { return biometricHelperProvider.get(); }

  public SyncNotifier notificationsDisplayer() { return notificationHelper(); }

  /**
   * Same cached container store that containerStore() returns.
   */
  public SyncViewModel<String> fileSyncInteractor() { return containerStore(); }

  /**
   * Builds a new importer, like fileImporter().
   */
  public ModelFactoryImpl drawableLoaderFactory() { return fileImporter(); }

  /**
   * Holds only the Application; each build() makes new module instances and a new graph, so two
   * builds share no singletons.
   */
  private static final class AppComponentBuilder implements AppGraph.Builder {
    private Application application;

    @Override
    public AppGraph build() {
      // Throws IllegalStateException if application(...) was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new AppComponent(new PremiumModule(), new PromoModule(), new BillingModule(), new PresenterFactory(), new AppModule(), new PresenterModule(), new WalletModule(), new PasswordDataModule(), new ProtectionModule(), new ErrorReportingModule(), new SchedulerModule(), new RemoteModule(), new DatabaseModule(), new SyncModule(), new RepositoryModule(), new PhotoModule(), application);
    }

    @Override
    public AppComponentBuilder application(Application application) {
      // Rejects a null Application at once and returns the builder for chaining.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Card sub-graph with its own CardModule; card, currency and discount card list presenters use
   * that module, while detail components receive theirs from the caller.
   */
  private static final class CardComponentImpl implements CardComponent {
    private final CardComponentImpl cardComponentImpl = this;

    private final AppComponent appComponent;

    private final CardModule cardModule;

    private CardComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      this.cardModule = new CardModule();
    }

    @Override
    public DiscountCardDetailComponent discountCardDetailComponent(DiscountCardPresenterFactory discountCardDetailModule) {
      // The caller's module must be non-null; a new detail sub-graph is returned per call.
      Preconditions.checkNotNull(discountCardDetailModule);
      return new DiscountCardDetailComponentImpl(appComponent, cardComponentImpl, discountCardDetailModule);
    }

    @Override
    public CardDetailComponent cardDetailComponent(CardDetailModule cardDetailModule) {
      Preconditions.checkNotNull(cardDetailModule);
      return new CardDetailComponentImpl(appComponent, cardComponentImpl, cardDetailModule);
    }

    /**
     * New currency interactor per call, built from the card module and the cached context.
     */
    private SelectCurrencyInteractor currencyInteractor() {
      return CurrencyInteractorFactory.provide(cardModule, appComponent.contextProvider.get());
    }

    @Override
    public CardListPresenter cardListPresenter() {
      // Ten inputs: the card interactor, limit checker, premium manager, scheduler, error
      // reporter, a new password interactor, the discount card interactor, a new file interactor
      // and the note interactor.
      return CardListPresenterFactory.provide(cardModule, appComponent.cardInteractorProvider.get(), appComponent.itemLimitCheckerProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get(), appComponent.passwordInteractor(), appComponent.discountCardInteractorProvider.get(), appComponent.fileInteractor(), appComponent.noteInteractorProvider.get());
    }

    @Override
    public SelectCurrencyPresenter selectCurrencyPresenter() {
      // The presenter gets a new currency interactor from currencyInteractor() each time.
      return SelectCurrencyPresenterFactory.provide(cardModule, currencyInteractor(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public DiscountCardListPresenter discountCardListPresenter() {
      // Same item interactors as the card list presenter, in a different argument order that this
      // factory expects.
      return DiscountCardListPresenterFactory.provide(cardModule, appComponent.discountCardInteractorProvider.get(), appComponent.itemLimitCheckerProvider.get(), appComponent.passwordInteractor(), appComponent.cardInteractorProvider.get(), appComponent.fileInteractor(), appComponent.noteInteractorProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    /**
     * Holds the caller's CardDetailModule, so the detail and edit presenters built from one
     * instance share that module object.
     */
    private static final class CardDetailComponentImpl implements CardDetailComponent {
      private final CardDetailComponentImpl cardDetailComponentImpl = this;

      private final AppComponent appComponent;

      private final CardComponentImpl cardComponentImpl;

      private final CardDetailModule cardDetailModule;

      private CardDetailComponentImpl(AppComponent appComponent, CardComponentImpl cardComponentImpl, CardDetailModule cardDetailModule) {
        this.appComponent = appComponent;
        this.cardComponentImpl = cardComponentImpl;
        this.cardDetailModule = cardDetailModule;
      }

      @Override
      public DetailCardPresenter detailCardPresenter() {
        return DetailCardPresenterFactory.provide(cardDetailModule, appComponent.cardInteractorProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.errorReporterProvider.get());
      }

      @Override
      public EditCardPresenter editCardPresenter() {
        // Unlike the detail presenter, the edit presenter also takes the cached offer manager.
        return EditCardPresenterFactory.provide(cardDetailModule, appComponent.cardInteractorProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.offerManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
      }
    }

    /**
     * Holds the caller's discount card module for both its presenters.
     */
    private static final class DiscountCardDetailComponentImpl implements DiscountCardDetailComponent {
      private final DiscountCardDetailComponentImpl discountCardDetailComponentImpl = this;

      private final AppComponent appComponent;

      private final CardComponentImpl cardComponentImpl;

      private final DiscountCardPresenterFactory discountCardDetailModule;

      private DiscountCardDetailComponentImpl(AppComponent appComponent, CardComponentImpl cardComponentImpl, DiscountCardPresenterFactory discountCardDetailModule) {
        this.appComponent = appComponent;
        this.cardComponentImpl = cardComponentImpl;
        this.discountCardDetailModule = discountCardDetailModule;
      }

      @Override
      public DetailDiscountCardPresenter detailDiscountCardPresenter() {
        // Detail presenter over the cached discount card interactor and premium manager.
        return DetailDiscountCardPresenterFactory.provide(discountCardDetailModule, appComponent.discountCardInteractorProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.errorReporterProvider.get());
      }

      @Override
      public EditDiscountCardPresenter editDiscountCardPresenter() {
        return EditDiscountCardPresenterFactory.provide(discountCardDetailModule, appComponent.discountCardInteractorProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
      }
    }
  }

  /**
   * Scanner sub-graph with its own DocumentScannerModule and providers, created new for each
   * scannerPresenters() call.
   */
  private static final class ScannerComponentImpl implements ScannerPresenters {
    private Provider<ScanStorage> scannedImagesStoreProvider;

    private Provider<DocumentScannerInteractor> scannerInteractorProvider;

    private final ScannerComponentImpl scannerComponentImpl = this;

    private final AppComponent appComponent;

    private final DocumentScannerModule scannerModule;

    private ScannerComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      this.scannerModule = new DocumentScannerModule();
      initialize();
    }

    /**
     * The image store is unscoped, while the interactor is cached for the life of this scanner
     * component, so it captures the store the single time the interactor is built.
     */
    private void initialize() {
      this.scannedImagesStoreProvider = ScannedImagesStoreFactory.create(scannerModule, appComponent.fileManagerProvider, appComponent.ioSchedulerProvider);
      this.scannerInteractorProvider = DoubleCheck.provider(ScannerInteractorFactory.create(scannerModule, scannedImagesStoreProvider));
    }

    @Override
    public ScannedImagesPresenter getScannedImagesPresenter() {
      // Both scanner presenters take scannerInteractorProvider.get(), so within one component they
      // receive the same interactor.
      return ScannedImagesPresenterFactory.provide(scannerModule, scannerInteractorProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public DocumentScannerPresenter getDocumentScannerPresenter() {
      return DocumentScannerPresenterFactory.provide(scannerModule, scannerInteractorProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }
  }

  /**
   * Settings sub-graph with its own SettingsModule, built new on each settingsComponent() call.
   */
  private static final class SettingsComponentImpl implements SettingsComponent {
    private final SettingsComponentImpl settingsComponentImpl = this;

    private final AppComponent appComponent;

    private final SettingsModule settingsModule;

    private SettingsComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      this.settingsModule = new SettingsModule();
    }

    @Override
    public ChangeMasterPasswordComponent changeMasterPasswordComponent(ChangeMasterPasswordModule changeMasterPasswordModule) {
      // The caller's module must be non-null; it is stored in the new child sub-graph.
      Preconditions.checkNotNull(changeMasterPasswordModule);
      return new ChangeMasterPasswordComponentImpl(appComponent, settingsComponentImpl, changeMasterPasswordModule);
    }

    @Override
    public PinSettingsPresenter pinSettingsPresenter() {
      // Pin settings presenter over the cached lock manager, security settings and offer manager.
      return PinSettingsPresenterFactory.provide(settingsModule, appComponent.lockManagerProvider.get(), appComponent.securitySettingsRepositoryProvider.get(), appComponent.offerManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public EraseDataSettingsPresenter eraseDataSettingsPresenter() {
      return EraseDataSettingsPresenterFactory.provide(settingsModule, appComponent.lockManagerProvider.get(), appComponent.securitySettingsRepositoryProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public FaceDownLockSettingsPresenter faceDownLockSettingsPresenter() {
      // Only presenter that takes the cached face-down detector.
      return FaceDownLockSettingsPresenterFactory.provide(settingsModule, appComponent.securitySettingsRepositoryProvider.get(), appComponent.faceDownDetectorProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public LockPresenter lockPresenter() {
      return LockPresenterFactory.provide(settingsModule, appComponent.securitySettingsRepositoryProvider.get(), appComponent.lockManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public SettingsPresenter settingsPresenter() {
      // Seven inputs, including both the premium manager and the offer manager.
      return SettingsPresenterFactory.provide(settingsModule, appComponent.lockManagerProvider.get(), appComponent.securitySettingsRepositoryProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.offerManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public EmergencyPinSettingsPresenter emergencyPinSettingsPresenter() {
      return EmergencyPinSettingsPresenterFactory.provide(settingsModule, appComponent.lockManagerProvider.get(), appComponent.securitySettingsRepositoryProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public ChangePinPresenter changePinPresenter() {
      return ChangePinPresenterFactory.provide(settingsModule, appComponent.lockManagerProvider.get(), appComponent.securitySettingsRepositoryProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public BurglarPhotoSettingsPresenter burglarPhotoSettingsPresenter() {
      // Builds a new intruder photo repository for each presenter, alongside the cached security
      // settings and app state.
      return BurglarPhotoSettingsPresenterFactory.provide(settingsModule, appComponent.securitySettingsRepositoryProvider.get(), appComponent.intruderPhotoRepository(), appComponent.appStateRepositoryProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public ChangeEmergencyPinPresenter changeEmergencyPinPresenter() {
      return ChangeEmergencyPinPresenterFactory.provide(settingsModule, appComponent.lockManagerProvider.get(), appComponent.securitySettingsRepositoryProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    /**
     * Holds the caller's ChangeMasterPasswordModule for the master password interactor and
     * presenter.
     */
    private static final class ChangeMasterPasswordComponentImpl implements ChangeMasterPasswordComponent {
      private final ChangeMasterPasswordComponentImpl changeMasterPasswordComponentImpl = this;

      private final AppComponent appComponent;

      private final SettingsComponentImpl settingsComponentImpl;

      private final ChangeMasterPasswordModule changeMasterPasswordModule;

      private ChangeMasterPasswordComponentImpl(AppComponent appComponent, SettingsComponentImpl settingsComponentImpl, ChangeMasterPasswordModule changeMasterPasswordModule) {
        this.appComponent = appComponent;
        this.settingsComponentImpl = settingsComponentImpl;
        this.changeMasterPasswordModule = changeMasterPasswordModule;
      }

      /**
       * New interactor per call using the caller's module, separate from the one inside the lock
       * manager, which is built with a module constructed with the argument false.
       */
      private MasterPasswordInteractor masterPasswordInteractor() {
        return MasterPasswordInteractorFactory.provide(changeMasterPasswordModule, appComponent.elementRepositoryProvider.get(), appComponent.fileHelperProvider.get(), appComponent.cryptoHelperProvider.get(), appComponent.fieldSerializerProvider.get(), appComponent.syncRepositoryProvider.get(), appComponent.ioSchedulerProvider.get());
      }

      @Override
      public ChangeMasterPasswordPresenter changeMasterPasswordPresenter() {
        // Presenter over a new master password interactor from the method above.
        return ChangeMasterPasswordPresenterFactory.provide(changeMasterPasswordModule, masterPasswordInteractor(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
      }
    }
  }

  /**
   * Sync sub-graph with no module of its own; it reads the parent's syncModule field.
   */
  private static final class SyncComponentImpl implements SyncComponent {
    private final SyncComponentImpl syncComponentImpl = this;

    private final AppComponent appComponent;

    private SyncComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SetMasterPasswordPresenter setMasterPasswordPresenter() {
      // Takes the cached sync repository, the one getSyncSettings also returns.
      return SetMasterPasswordPresenterFactory.provide(appComponent.syncModule, appComponent.syncRepositoryProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public DropboxLoginPresenter dropboxLoginPresenter() {
      // Built on the cached Dropbox login interactor, which wraps sync preferences.
      return DropboxLoginPresenterFactory.provide(appComponent.syncModule, appComponent.dropboxLoginInteractorProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public SyncPresenter syncPresenter() {
      // Sync presenter over the cached sync repository, premium manager and offer manager.
      return SyncPresenterFactory.provide(appComponent.syncModule, appComponent.syncRepositoryProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.offerManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }
  }

  /**
   * Holds the caller's SelectColorModule for the color interactor and presenter.
   */
  private static final class SelectColorComponentImpl implements SelectColorComponent {
    private final SelectColorComponentImpl selectColorComponentImpl = this;

    private final AppComponent appComponent;

    private final SelectColorModule selectColorModule;

    private SelectColorComponentImpl(AppComponent appComponent, SelectColorModule selectColorModule) {
      this.appComponent = appComponent;
      this.selectColorModule = selectColorModule;
    }

    /**
     * New interactor per call over the cached Clock-typed value.
     */
    private ColorInteractor colorInteractor() {
      return ColorInteractorFactory.provide(selectColorModule, appComponent.settingsRepositoryProvider.get());
    }

    @Override
    public SelectColorPresenter selectColorPresenter() {
      // Takes no scheduler or error reporter, only the module and a new color interactor.
      return SelectColorPresenterFactory.provide(selectColorModule, colorInteractor());
    }
  }

  /**
   * Holds the caller's StartScreenModule for its interactor and presenter.
   */
  private static final class StartScreenComponentImpl implements StartScreenComponent {
    private final StartScreenComponentImpl startScreenComponentImpl = this;

    private final AppComponent appComponent;

    private final StartScreenModule startScreenModule;

    private StartScreenComponentImpl(AppComponent appComponent, StartScreenModule startScreenModule) {
      this.appComponent = appComponent;
      this.startScreenModule = startScreenModule;
    }

    /**
     * New interactor per call; it runs on the computation scheduler rather than the io scheduler.
     */
    private StartScreenInteractor startScreenInteractor() {
      return StartScreenInteractorFactory.provide(startScreenModule, appComponent.lockManagerProvider.get(), appComponent.entryRepositoryProvider.get(), appComponent.userAccountRepositoryProvider.get(), appComponent.computationSchedulerProvider.get());
    }

    @Override
    public StartScreenPresenter startScreenPresenter() {
      // Start presenter over a new interactor plus the cached premium manager and remote config.
      return StartScreenPresenterFactory.provide(startScreenModule, startScreenInteractor(), appComponent.premiumManagerProvider.get(), appComponent.remoteConfigRepositoryProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }
  }

  /**
   * Main sub-graph with its own MainModule and one cached provider, created new on each
   * mainComponent() call.
   */
  private static final class MainComponentImpl implements MainComponent {
    private Provider<MainPreferences> mainInteractorProvider;

    private final MainComponentImpl mainComponentImpl = this;

    private final AppComponent appComponent;

    private final MainModule mainModule;

    private MainComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      this.mainModule = new MainModule();
      initialize();
    }

    /**
     * The main interactor is cached only for the life of this MainComponentImpl, built from
     * context and sync preferences.
     */
    private void initialize() {
      this.mainInteractorProvider = DoubleCheck.provider(MainInteractorFactory.create(mainModule, appComponent.contextProvider, appComponent.syncPreferencesProvider));
    }

    @Override
    public PasswordComponent passwordComponent() {
      // Each call returns a new password sub-graph that keeps this main component as its parent.
      return new PasswordComponentImpl(appComponent, mainComponentImpl);
    }

    @Override
    public MainScreenPresenter mainScreenPresenter() {
      // Nine inputs: the main interactor, app state, sync repository, premium manager, offer
      // manager, security settings, scheduler and error reporter, plus the module.
      return MainScreenPresenterFactory.provide(mainModule, mainInteractorProvider.get(), appComponent.appStateRepositoryProvider.get(), appComponent.syncRepositoryProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.offerManagerProvider.get(), appComponent.securitySettingsRepositoryProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public NoteComponent noteComponent() {
      // Each call returns a new note sub-graph that keeps this main component as its parent.
      return new NoteComponentImpl(appComponent, mainComponentImpl);
    }

    /**
     * Password sub-graph with its own PasswordModule for the list presenter.
     */
    private static final class PasswordComponentImpl implements PasswordComponent {
      private final PasswordComponentImpl passwordComponentImpl = this;

      private final AppComponent appComponent;

      private final MainComponentImpl mainComponentImpl;

      private final PasswordModule passwordModule;

      private PasswordComponentImpl(AppComponent appComponent, MainComponentImpl mainComponentImpl) {
        this.appComponent = appComponent;
        this.mainComponentImpl = mainComponentImpl;
        this.passwordModule = new PasswordModule();
      }

      @Override
      public PasswordDetailComponent passwordDetailComponent(PasswordDetailModule passwordDetailModule) {
        // The caller's module must be non-null; a new detail sub-graph is returned per call.
        Preconditions.checkNotNull(passwordDetailModule);
        return new PasswordDetailComponentImpl(appComponent, mainComponentImpl, passwordComponentImpl, passwordDetailModule);
      }

      @Override
      public PasswordListPresenter passwordListPresenter() {
        // Builds new password and file interactors for each list presenter; the other item
        // interactors are cached.
        return PasswordListPresenterFactory.provide(passwordModule, appComponent.passwordInteractor(), appComponent.premiumManagerProvider.get(), appComponent.itemLimitCheckerProvider.get(), appComponent.offerManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get(), appComponent.cardInteractorProvider.get(), appComponent.discountCardInteractorProvider.get(), appComponent.fileInteractor(), appComponent.noteInteractorProvider.get());
      }

      /**
       * Holds the caller's PasswordDetailModule for the edit and detail presenters.
       */
      private static final class PasswordDetailComponentImpl implements PasswordDetailComponent {
        private final PasswordDetailComponentImpl passwordDetailComponentImpl = this;

        private final AppComponent appComponent;

        private final MainComponentImpl mainComponentImpl;

        private final PasswordComponentImpl passwordComponentImpl;

        private final PasswordDetailModule passwordDetailModule;

        private PasswordDetailComponentImpl(AppComponent appComponent, MainComponentImpl mainComponentImpl, PasswordComponentImpl passwordComponentImpl, PasswordDetailModule passwordDetailModule) {
          this.appComponent = appComponent;
          this.mainComponentImpl = mainComponentImpl;
          this.passwordComponentImpl = passwordComponentImpl;
          this.passwordDetailModule = passwordDetailModule;
        }

        @Override
        public EditPasswordPresenter editPasswordPresenter() {
          // Edit presenter over a new password interactor and the cached premium and offer
          // managers.
          return EditPasswordPresenterFactory.provide(passwordDetailModule, appComponent.passwordInteractor(), appComponent.premiumManagerProvider.get(), appComponent.offerManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
        }

        @Override
        public DetailPasswordPresenter detailPasswordPresenter() {
          // Detail presenter over a new password interactor, without the offer manager.
          return DetailPasswordPresenterFactory.provide(passwordDetailModule, appComponent.passwordInteractor(), appComponent.premiumManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
        }
      }
    }

    /**
     * Note sub-graph with its own NoteModule for the list presenter.
     */
    private static final class NoteComponentImpl implements NoteComponent {
      private final NoteComponentImpl noteComponentImpl = this;

      private final AppComponent appComponent;

      private final MainComponentImpl mainComponentImpl;

      private final NoteModule noteModule;

      private NoteComponentImpl(AppComponent appComponent, MainComponentImpl mainComponentImpl) {
        this.appComponent = appComponent;
        this.mainComponentImpl = mainComponentImpl;
        this.noteModule = new NoteModule();
      }

      @Override
      public NoteDetailComponent noteDetailComponent(NoteDetailModule noteDetailModule) {
        // The caller's module must be non-null; a new note detail sub-graph is returned per call.
        Preconditions.checkNotNull(noteDetailModule);
        return new NoteDetailComponentImpl(appComponent, mainComponentImpl, noteComponentImpl, noteDetailModule);
      }

      @Override
      public NoteListPresenter noteListPresenter() {
        // Builds new password and file interactors for each list presenter; notes, cards and
        // discount cards use cached interactors.
        return NoteListPresenterFactory.provide(noteModule, appComponent.noteInteractorProvider.get(), appComponent.passwordInteractor(), appComponent.cardInteractorProvider.get(), appComponent.discountCardInteractorProvider.get(), appComponent.fileInteractor(), appComponent.premiumManagerProvider.get(), appComponent.itemLimitCheckerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
      }

      /**
       * Holds the caller's NoteDetailModule for the detail presenter.
       */
      private static final class NoteDetailComponentImpl implements NoteDetailComponent {
        private final NoteDetailComponentImpl noteDetailComponentImpl = this;

        private final AppComponent appComponent;

        private final MainComponentImpl mainComponentImpl;

        private final NoteComponentImpl noteComponentImpl;

        private final NoteDetailModule noteDetailModule;

        private NoteDetailComponentImpl(AppComponent appComponent, MainComponentImpl mainComponentImpl, NoteComponentImpl noteComponentImpl, NoteDetailModule noteDetailModule) {
          this.appComponent = appComponent;
          this.mainComponentImpl = mainComponentImpl;
          this.noteComponentImpl = noteComponentImpl;
          this.noteDetailModule = noteDetailModule;
        }

        @Override
        public DetailNotePresenter detailNotePresenter() {
          // Detail presenter over the cached note interactor and premium manager.
          return DetailNotePresenterFactory.provide(noteDetailModule, appComponent.noteInteractorProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
        }
      }
    }
  }

  /**
   * Request-pin sub-graph with its own RequestPinModule.
   */
  private static final class RequestPinComponentImpl implements RequestPinComponent {
    private final RequestPinComponentImpl requestPinComponentImpl = this;

    private final AppComponent appComponent;

    private final RequestPinModule requestPinModule;

    private RequestPinComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      this.requestPinModule = new RequestPinModule();
    }

    @Override
    public RequestPinPresenter requestPinPresenter() {
      // The presenter gets a new interactor from requestPinInteractor(), so it does not share one
      // with other callers.
      return RequestPinPresenterFactory.provide(requestPinModule, requestPinInteractor(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public AutofillInteractor requestPinInteractor() {
      // New interactor per call over a new password interactor, the cached card interactor, lock
      // manager and element repository.
      return RequestPinInteractorFactory.provide(requestPinModule, appComponent.passwordInteractor(), appComponent.cardInteractorProvider.get(), appComponent.lockManagerProvider.get(), appComponent.elementRepositoryProvider.get());
    }
  }

  /**
   * Photo sub-graph with no module of its own; it reads the parent's photoModule field.
   */
  private static final class PhotoComponentImpl implements AppComponent2 {
    private final PhotoComponentImpl photoComponentImpl = this;

    private final AppComponent appComponent;

    private PhotoComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PhotoListProvider photoListComponent(PhotoListPresenterFactory photoListModule) {
      // The caller's module must be non-null; a new photo list sub-graph is returned per call.
      Preconditions.checkNotNull(photoListModule);
      return new PhotoListComponentImpl(appComponent, photoComponentImpl, photoListModule);
    }

    @Override
    public PresenterProvider fileDetailComponent(FileDetailModule fileDetailModule) {
      Preconditions.checkNotNull(fileDetailModule);
      return new FileDetailComponentImpl(appComponent, photoComponentImpl, fileDetailModule);
    }

    @Override
    public PhotoSearchPresenter photoSearchPresenter() {
      // Search presenter over this sub-graph's file interactor, a new password interactor and
      // three cached item interactors.
      return PhotoSearchPresenterFactory.provide(appComponent.photoModule, fileInteractor(), appComponent.passwordInteractor(), appComponent.cardInteractorProvider.get(), appComponent.discountCardInteractorProvider.get(), appComponent.noteInteractorProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public FileSyncSettingsPresenter fileSyncSettingsPresenter() {
      // Reads the cached sync repository, the one getSyncSettings also returns.
      return FileSyncSettingsPresenterFactory.provide(appComponent.photoModule, appComponent.syncRepositoryProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    @Override
    public MoveFilePresenter moveFilePresenter() {
      // Move presenter over a new file interactor from this sub-graph.
      return MoveFilePresenterFactory.provide(appComponent.photoModule, fileInteractor(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
    }

    /**
     * Public so the nested file detail and photo list components can reach it through
     * photoComponentImpl; each call builds a new interactor.
     */
    public ElementsInteractor fileInteractor() {
      return FileInteractorFactory.provide(appComponent.photoModule, appComponent.appStateRepositoryProvider.get(), appComponent.mediaRepositoryProvider.get(), appComponent.settingsRepositoryProvider.get(), appComponent.syncRepositoryProvider.get());
    }

    /**
     * Holds the caller's FileDetailModule for the document, photo, video and properties
     * presenters.
     */
    private static final class FileDetailComponentImpl implements PresenterProvider {
      private final FileDetailComponentImpl fileDetailComponentImpl = this;

      private final AppComponent appComponent;

      private final PhotoComponentImpl photoComponentImpl;

      private final FileDetailModule fileDetailModule;

      private FileDetailComponentImpl(AppComponent appComponent, PhotoComponentImpl photoComponentImpl, FileDetailModule fileDetailModule) {
        this.appComponent = appComponent;
        this.photoComponentImpl = photoComponentImpl;
        this.fileDetailModule = fileDetailModule;
      }

      @Override
      public DetailDocumentPresenter getDetailDocumentPresenter() {
        // Each presenter here gets a new file interactor from the photo sub-graph.
        return DetailDocumentPresenterFactory.provide(fileDetailModule, photoComponentImpl.fileInteractor(), appComponent.uiSchedulerProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.errorReporterProvider.get());
      }

      @Override
      public DetailPhotoPresenter getDetailPhotoPresenter() {
        return DetailPhotoPresenterFactory.provide(fileDetailModule, photoComponentImpl.fileInteractor(), appComponent.premiumManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
      }

      @Override
      public DetailVideoPresenter getDetailVideoPresenter() {
        return DetailVideoPresenterFactory.provide(fileDetailModule, photoComponentImpl.fileInteractor(), appComponent.uiSchedulerProvider.get(), appComponent.premiumManagerProvider.get(), appComponent.errorReporterProvider.get());
      }

      @Override
      public FilePropertiesPresenter getFilePropertiesPresenter() {
        return FilePropertiesPresenterFactory.provide(fileDetailModule, photoComponentImpl.fileInteractor(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
      }
    }

    /**
     * Holds the caller's photo list module for the photo list presenter.
     */
    private static final class PhotoListComponentImpl implements PhotoListProvider {
      private final PhotoListComponentImpl photoListComponentImpl = this;

      private final AppComponent appComponent;

      private final PhotoComponentImpl photoComponentImpl;

      private final PhotoListPresenterFactory photoListModule;

      private PhotoListComponentImpl(AppComponent appComponent, PhotoComponentImpl photoComponentImpl, PhotoListPresenterFactory photoListModule) {
        this.appComponent = appComponent;
        this.photoComponentImpl = photoComponentImpl;
        this.photoListModule = photoListModule;
      }

      @Override
      public PhotoListPresenter getPhotoListPresenter() {
        // Photo list presenter over a new file interactor and the cached premium and offer
        // managers.
        return PhotoListPresenterFactory.provide(photoListModule, photoComponentImpl.fileInteractor(), appComponent.premiumManagerProvider.get(), appComponent.offerManagerProvider.get(), appComponent.uiSchedulerProvider.get(), appComponent.errorReporterProvider.get());
      }
    }
  }
}
