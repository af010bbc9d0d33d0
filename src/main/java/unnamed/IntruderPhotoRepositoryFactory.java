/*
 * Builds a FileProtectionInteractor by reading an IntruderPhotoStorage, a UiStateRepository and an
 * OfferNotificationInteractor from their providers and passing them to
 * ProtectionModule.provideIntruderPhotoRepository. Construction stores only references, and
 * dependencies are resolved on each get(). The static provide() makes the module call and rejects
 * a null result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FileProtectionInteractor through ProtectionModule.provideIntruderPhotoRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class IntruderPhotoRepositoryFactory implements Factory<FileProtectionInteractor> {
  /**
   * The module that performs the construction, shared by every get() call of this factory.
   */
  private final ProtectionModule module;
  private final Provider<IntruderPhotoStorage> intruderPhotoStorageProvider;
  private final Provider<UiStateRepository> userAccountRepositoryProvider;
  private final Provider<OfferNotificationInteractor> appStateRepositoryProvider;

  public IntruderPhotoRepositoryFactory(ProtectionModule module, Provider<IntruderPhotoStorage> intruderPhotoStorageProvider, Provider<UiStateRepository> userAccountRepositoryProvider, Provider<OfferNotificationInteractor> appStateRepositoryProvider) {
    this.module = module;
    this.intruderPhotoStorageProvider = intruderPhotoStorageProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
  }

  @Override
  public FileProtectionInteractor get() {
    // There is no caching here: each get() reads all three providers again and calls the module
    // anew.
    return provide(module, intruderPhotoStorageProvider.get(), userAccountRepositoryProvider.get(), appStateRepositoryProvider.get());
  }

  public static IntruderPhotoRepositoryFactory create(ProtectionModule module, Provider<IntruderPhotoStorage> intruderPhotoStorageProvider, Provider<UiStateRepository> userAccountRepositoryProvider, Provider<OfferNotificationInteractor> appStateRepositoryProvider) {
    return new IntruderPhotoRepositoryFactory(module, intruderPhotoStorageProvider, userAccountRepositoryProvider, appStateRepositoryProvider);
  }

  public static FileProtectionInteractor provide(ProtectionModule instance, IntruderPhotoStorage intruderPhotoStorage, UiStateRepository userAccountRepository, OfferNotificationInteractor appStateRepository) {
    // A null from the module method becomes a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideIntruderPhotoRepository(intruderPhotoStorage, userAccountRepository, appStateRepository));
  }
}
