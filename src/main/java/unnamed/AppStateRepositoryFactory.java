/*
 * Supplies OfferNotificationInteractor by taking an ActionStore and an IntruderPhotoStorage from
 * their providers and handing both to RepositoryModule.provideAppStateRepository. Each get asks
 * both providers again, so the instances the module receives depend on how those providers are
 * scoped.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides OfferNotificationInteractor through RepositoryModule.provideAppStateRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class AppStateRepositoryFactory implements Factory<OfferNotificationInteractor> {
  private final RepositoryModule module;
  private final Provider<ActionStore> syncStatusProvider;
  private final Provider<IntruderPhotoStorage> intruderPhotoStorageProvider;

  public AppStateRepositoryFactory(RepositoryModule module, Provider<ActionStore> syncStatusProvider, Provider<IntruderPhotoStorage> intruderPhotoStorageProvider) {
    this.module = module;
    this.syncStatusProvider = syncStatusProvider;
    this.intruderPhotoStorageProvider = intruderPhotoStorageProvider;
  }

  @Override
  public OfferNotificationInteractor get() {
    // Providers are resolved in argument order: syncStatus first, then intruderPhotoStorage.
    return provide(module, syncStatusProvider.get(), intruderPhotoStorageProvider.get());
  }

  public static AppStateRepositoryFactory create(RepositoryModule module, Provider<ActionStore> syncStatusProvider, Provider<IntruderPhotoStorage> intruderPhotoStorageProvider) {
    return new AppStateRepositoryFactory(module, syncStatusProvider, intruderPhotoStorageProvider);
  }

  public static OfferNotificationInteractor provide(RepositoryModule instance, ActionStore syncStatus, IntruderPhotoStorage intruderPhotoStorage) {
    // Any null returned by the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppStateRepository(syncStatus, intruderPhotoStorage));
  }
}
