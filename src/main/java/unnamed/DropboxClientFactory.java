/*
 * Builds a DropboxClient for Dagger from three dependencies. get() reads a DbxRequestConfig, the
 * sync settings repository and the remote container reader from their providers and passes them,
 * in that order, to RemoteModule.provideDropboxClient. The static provide method serves callers
 * that already hold the instances, and checkNotNullFromProvides rejects a null result with a
 * NullPointerException.
 */
package unnamed;

import com.dropbox.core.DbxRequestConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides DropboxClient through RemoteModule.provideDropboxClient(), in the shape Dagger generates for a @Provides method.
 */
public final class DropboxClientFactory implements Factory<DropboxClient> {
  private final RemoteModule module;
  private final Provider<DbxRequestConfig> networkClientProvider;
  private final Provider<SyncSettingsRepository> syncPreferencesProvider;
  private final Provider<RemoteContainerReader> remoteContainerReaderProvider;

  public DropboxClientFactory(RemoteModule module, Provider<DbxRequestConfig> networkClientProvider, Provider<SyncSettingsRepository> syncPreferencesProvider, Provider<RemoteContainerReader> remoteContainerReaderProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.remoteContainerReaderProvider = remoteContainerReaderProvider;
  }

  @Override
  public DropboxClient get() {
    // The factory holds no DropboxClient between calls: each get() reads all three providers
    // afresh and makes one provideDropboxClient call.
    return provide(module, networkClientProvider.get(), syncPreferencesProvider.get(), remoteContainerReaderProvider.get());
  }

  public static DropboxClientFactory create(RemoteModule module, Provider<DbxRequestConfig> networkClientProvider, Provider<SyncSettingsRepository> syncPreferencesProvider, Provider<RemoteContainerReader> remoteContainerReaderProvider) {
    return new DropboxClientFactory(module, networkClientProvider, syncPreferencesProvider, remoteContainerReaderProvider);
  }

  public static DropboxClient provide(RemoteModule instance, DbxRequestConfig networkClient, SyncSettingsRepository syncPreferences, RemoteContainerReader remoteContainerReader) {
    // The arguments must stay in the module method's parameter order: request config, then sync
    // settings, then the container reader.
    return Preconditions.checkNotNullFromProvides(instance.provideDropboxClient(networkClient, syncPreferences, remoteContainerReader));
  }
}
