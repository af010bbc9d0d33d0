/*
 * Builds an EntryProvider by handing AppModule.createRemoteDataSourceFactory a Dropbox request
 * configuration, a Google account credential, the sync settings and a RemoteContainerReader, each
 * taken from its provider. get() resolves all four providers on every call and delegates to the
 * static provide, which makes the single module call and rejects a null result.
 */
package unnamed;

import com.dropbox.core.DbxRequestConfig;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides EntryProvider through AppModule.createRemoteDataSourceFactory(), in the shape Dagger generates for a @Provides method.
 */
public final class CloudClientFactory implements Factory<EntryProvider> {
  private final AppModule module;
  /**
   * Supplies the DbxRequestConfig that the module receives as its first argument.
   */
  private final Provider<DbxRequestConfig> networkClientProvider;
  private final Provider<GoogleAccountCredential> googleAccountCredentialProvider;
  private final Provider<SyncSettingsRepository> syncPreferencesProvider;
  private final Provider<RemoteContainerReader> remoteContainerReaderProvider;

  public CloudClientFactory(AppModule module, Provider<DbxRequestConfig> networkClientProvider, Provider<GoogleAccountCredential> googleAccountCredentialProvider, Provider<SyncSettingsRepository> syncPreferencesProvider, Provider<RemoteContainerReader> remoteContainerReaderProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.googleAccountCredentialProvider = googleAccountCredentialProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.remoteContainerReaderProvider = remoteContainerReaderProvider;
  }

  @Override
  public EntryProvider get() {
    // The argument order must match createRemoteDataSourceFactory: request config, credential,
    // sync settings, container reader. All four are fetched again on each call.
    return provide(module, networkClientProvider.get(), googleAccountCredentialProvider.get(), syncPreferencesProvider.get(), remoteContainerReaderProvider.get());
  }

  public static CloudClientFactory create(AppModule module, Provider<DbxRequestConfig> networkClientProvider, Provider<GoogleAccountCredential> googleAccountCredentialProvider, Provider<SyncSettingsRepository> syncPreferencesProvider, Provider<RemoteContainerReader> remoteContainerReaderProvider) {
    return new CloudClientFactory(module, networkClientProvider, googleAccountCredentialProvider, syncPreferencesProvider, remoteContainerReaderProvider);
  }

  public static EntryProvider provide(AppModule instance, DbxRequestConfig networkClient, GoogleAccountCredential googleAccountCredential, SyncSettingsRepository syncPreferences, RemoteContainerReader remoteContainerReader) {
    // A null from the module surfaces as a NullPointerException here rather than at the point
    // where the EntryProvider is used.
    return Preconditions.checkNotNullFromProvides(instance.createRemoteDataSourceFactory(networkClient, googleAccountCredential, syncPreferences, remoteContainerReader));
  }
}
