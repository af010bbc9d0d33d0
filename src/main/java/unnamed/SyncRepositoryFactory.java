/*
 * Adapts RemoteModule.provideSyncRepository to Dagger's Factory. get() resolves the context, the
 * subscription interactor, the settings repository and the sync manager. The static provide then
 * passes them to the module and rejects a null result. Each get() asks all four providers again
 * and calls the module anew.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SyncRepository through RemoteModule.provideSyncRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class SyncRepositoryFactory implements Factory<SyncRepository> {
  private final RemoteModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<SyncSettingsRepository> syncPreferencesProvider;
  private final Provider<SyncManager> syncManagerProvider;

  public SyncRepositoryFactory(RemoteModule module, Provider<Context> contextProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<SyncSettingsRepository> syncPreferencesProvider, Provider<SyncManager> syncManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public SyncRepository get() {
    // Each provider is asked once per call, in provideSyncRepository's parameter order. A provider
    // that throws stops the call before the module runs.
    return provide(module, contextProvider.get(), premiumManagerProvider.get(), syncPreferencesProvider.get(), syncManagerProvider.get());
  }

  public static SyncRepositoryFactory create(RemoteModule module, Provider<Context> contextProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<SyncSettingsRepository> syncPreferencesProvider, Provider<SyncManager> syncManagerProvider) {
    return new SyncRepositoryFactory(module, contextProvider, premiumManagerProvider, syncPreferencesProvider, syncManagerProvider);
  }

  /**
   * Here premiumManager holds a SubscriptionInteractor and syncPreferences holds a
   * SyncSettingsRepository. Their positions must match the parameters of provideSyncRepository.
   */
  public static SyncRepository provide(RemoteModule instance, Context context, SubscriptionInteractor premiumManager, SyncSettingsRepository syncPreferences, SyncManager syncManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRepository(context, premiumManager, syncPreferences, syncManager));
  }
}
