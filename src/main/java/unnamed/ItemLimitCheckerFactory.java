/*
 * Builds a SyncController by reading a SyncRepository and a SubscriptionInteractor from their
 * providers and passing them to AppModule.createSyncStatusRepository. Nothing is resolved at
 * construction, and get() reads both providers every time. The static provide() makes the module
 * call and rejects a null result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SyncController through AppModule.createSyncStatusRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class ItemLimitCheckerFactory implements Factory<SyncController> {
  private final AppModule module;
  /**
   * Read first on each get(), then premiumManagerProvider, matching the module method's parameter
   * order.
   */
  private final Provider<SyncRepository> syncRepositoryProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;

  public ItemLimitCheckerFactory(AppModule module, Provider<SyncRepository> syncRepositoryProvider, Provider<SubscriptionInteractor> premiumManagerProvider) {
    this.module = module;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.premiumManagerProvider = premiumManagerProvider;
  }

  @Override
  public SyncController get() {
    return provide(module, syncRepositoryProvider.get(), premiumManagerProvider.get());
  }

  public static ItemLimitCheckerFactory create(AppModule module, Provider<SyncRepository> syncRepositoryProvider, Provider<SubscriptionInteractor> premiumManagerProvider) {
    return new ItemLimitCheckerFactory(module, syncRepositoryProvider, premiumManagerProvider);
  }

  /**
   * Throws NullPointerException when createSyncStatusRepository returns null, so get() always
   * returns a non-null SyncController.
   */
  public static SyncController provide(AppModule instance, SyncRepository syncRepository, SubscriptionInteractor premiumManager) {
    return Preconditions.checkNotNullFromProvides(instance.createSyncStatusRepository(syncRepository, premiumManager));
  }
}
