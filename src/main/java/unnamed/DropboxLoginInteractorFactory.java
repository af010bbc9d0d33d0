/*
 * Builds a DropboxLoginInteractor for Dagger by passing the sync settings repository from its
 * provider to RemoteModule.provideDropboxLoginInteractor. A null from that method fails here as a
 * NullPointerException instead of reaching the Dropbox sign-in presenter that receives the
 * interactor.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides DropboxLoginInteractor through RemoteModule.provideDropboxLoginInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class DropboxLoginInteractorFactory implements Factory<DropboxLoginInteractor> {
  private final RemoteModule module;
  private final Provider<SyncSettingsRepository> syncPreferencesProvider;

  public DropboxLoginInteractorFactory(RemoteModule module, Provider<SyncSettingsRepository> syncPreferencesProvider) {
    this.module = module;
    this.syncPreferencesProvider = syncPreferencesProvider;
  }

  @Override
  public DropboxLoginInteractor get() {
    // Nothing is cached: every get() reads the provider and calls the module once.
    return provide(module, syncPreferencesProvider.get());
  }

  public static DropboxLoginInteractorFactory create(RemoteModule module, Provider<SyncSettingsRepository> syncPreferencesProvider) {
    return new DropboxLoginInteractorFactory(module, syncPreferencesProvider);
  }

  public static DropboxLoginInteractor provide(RemoteModule instance, SyncSettingsRepository syncPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideDropboxLoginInteractor(syncPreferences));
  }
}
