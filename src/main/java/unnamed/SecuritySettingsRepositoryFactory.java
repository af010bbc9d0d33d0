/*
 * Builds a SettingsInteractor on demand from seven dependencies. get() reads a Context,
 * KeyValueStore, SecuritySettingsStore, ElementFlagsStorage, Crypto, SubscriptionInteractor and io
 * Scheduler from their providers and passes them, with the module, to the static provide. provide
 * calls provideSecuritySettingsRepository with the arguments in that same order and rejects a null
 * result. The constructor and create only store the providers.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides SettingsInteractor through ProtectionModule.provideSecuritySettingsRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class SecuritySettingsRepositoryFactory implements Factory<SettingsInteractor> {
  /**
   * The module whose method builds the interactor; both get() and provide go through it.
   */
  private final ProtectionModule module;
  private final Provider<Context> contextProvider;
  private final Provider<KeyValueStore> elementDaoProvider;
  private final Provider<SecuritySettingsStore> attachmentStoreProvider;
  private final Provider<ElementFlagsStorage> thumbnailCacheProvider;
  private final Provider<Crypto> cryptoHelperProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  /**
   * Last of the seven providers. Fields, constructor parameters and provide parameters all share
   * one order, and get() relies on it to pass each value into the matching slot.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public SecuritySettingsRepositoryFactory(ProtectionModule module, Provider<Context> contextProvider, Provider<KeyValueStore> elementDaoProvider, Provider<SecuritySettingsStore> attachmentStoreProvider, Provider<ElementFlagsStorage> thumbnailCacheProvider, Provider<Crypto> cryptoHelperProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.elementDaoProvider = elementDaoProvider;
    this.attachmentStoreProvider = attachmentStoreProvider;
    this.thumbnailCacheProvider = thumbnailCacheProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public SettingsInteractor get() {
    // Every provider is queried on each call, in field order, so a provider that creates new
    // objects yields fresh ones for each interactor.
    return provide(module, contextProvider.get(), elementDaoProvider.get(), attachmentStoreProvider.get(), thumbnailCacheProvider.get(), cryptoHelperProvider.get(), premiumManagerProvider.get(), ioSchedulerProvider.get());
  }

  public static SecuritySettingsRepositoryFactory create(ProtectionModule module, Provider<Context> contextProvider, Provider<KeyValueStore> elementDaoProvider, Provider<SecuritySettingsStore> attachmentStoreProvider, Provider<ElementFlagsStorage> thumbnailCacheProvider, Provider<Crypto> cryptoHelperProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new SecuritySettingsRepositoryFactory(module, contextProvider, elementDaoProvider, attachmentStoreProvider, thumbnailCacheProvider, cryptoHelperProvider, premiumManagerProvider, ioSchedulerProvider);
  }

  public static SettingsInteractor provide(ProtectionModule instance, Context context, KeyValueStore elementDao, SecuritySettingsStore attachmentStore, ElementFlagsStorage thumbnailCache, Crypto cryptoHelper, SubscriptionInteractor premiumManager, Scheduler ioScheduler) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSecuritySettingsRepository(context, elementDao, attachmentStore, thumbnailCache, cryptoHelper, premiumManager, ioScheduler));
  }
}
