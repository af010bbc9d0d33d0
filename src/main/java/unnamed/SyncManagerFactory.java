/*
 * Builds the SyncManager binding. get() resolves a DropboxAuthStore, a DropboxClient, the
 * SyncSettingsRepository, the ElementSyncRepository and a Scheduler. It hands them, with the
 * module, to provide(), which calls RemoteModule.provideSyncManager and refuses a null result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides SyncManager through RemoteModule.provideSyncManager(), in the shape Dagger generates for a @Provides method.
 */
public final class SyncManagerFactory implements Factory<SyncManager> {
  private final RemoteModule module;
  private final Provider<DropboxAuthStore> dropboxAuthStoreProvider;
  private final Provider<DropboxClient> dropboxClientProvider;
  private final Provider<SyncSettingsRepository> syncPreferencesProvider;
  private final Provider<ElementSyncRepository> syncDataSourceProvider;
  /**
   * The Scheduler is requested by type alone, so which one arrives depends on the binding that
   * supplies it. SyncManager subscribes each sync run on it.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public SyncManagerFactory(RemoteModule module, Provider<DropboxAuthStore> dropboxAuthStoreProvider, Provider<DropboxClient> dropboxClientProvider, Provider<SyncSettingsRepository> syncPreferencesProvider, Provider<ElementSyncRepository> syncDataSourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.dropboxAuthStoreProvider = dropboxAuthStoreProvider;
    this.dropboxClientProvider = dropboxClientProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.syncDataSourceProvider = syncDataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public SyncManager get() {
    // Every get() resolves all five providers and calls the module again, so this factory holds no
    // SyncManager of its own.
    return provide(module, dropboxAuthStoreProvider.get(), dropboxClientProvider.get(), syncPreferencesProvider.get(), syncDataSourceProvider.get(), ioSchedulerProvider.get());
  }

  public static SyncManagerFactory create(RemoteModule module, Provider<DropboxAuthStore> dropboxAuthStoreProvider, Provider<DropboxClient> dropboxClientProvider, Provider<SyncSettingsRepository> syncPreferencesProvider, Provider<ElementSyncRepository> syncDataSourceProvider, Provider<Scheduler> ioSchedulerProvider) {
    // Same argument order as the constructor.
    return new SyncManagerFactory(module, dropboxAuthStoreProvider, dropboxClientProvider, syncPreferencesProvider, syncDataSourceProvider, ioSchedulerProvider);
  }

  public static SyncManager provide(RemoteModule instance, DropboxAuthStore dropboxAuthStore, DropboxClient dropboxClient, SyncSettingsRepository syncPreferences, ElementSyncRepository syncDataSource, Scheduler ioScheduler) {
    // Throws NullPointerException when provideSyncManager returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncManager(dropboxAuthStore, dropboxClient, syncPreferences, syncDataSource, ioScheduler));
  }
}
