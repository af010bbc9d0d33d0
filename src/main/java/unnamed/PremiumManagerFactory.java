/*
 * Builds a SubscriptionInteractor for Dagger from PremiumModule.providePremiumManager and seven
 * injected providers. get() reads every provider once, in the order the module method takes them,
 * and passes the values with the module to the static provide(), which a graph can also call
 * directly. Nothing is cached here, so each get() runs the module method again, including its
 * calls into the media and entry repositories.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides SubscriptionInteractor through PremiumModule.providePremiumManager(), in the shape Dagger generates for a @Provides method.
 */
public final class PremiumManagerFactory implements Factory<SubscriptionInteractor> {
  private final PremiumModule module;
  private final Provider<BillingRepository2> purchaseRepositoryProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<UiStateRepository> userAccountRepositoryProvider;
  private final Provider<ElementsRepositoryApi> mediaRepositoryProvider;
  private final Provider<Session> entryRepositoryProvider;
  private final Provider<CountedItems> appConfigProvider;
  /**
   * The scheduler the module subscribes the item-count stream on.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public PremiumManagerFactory(PremiumModule module, Provider<BillingRepository2> purchaseRepositoryProvider, Provider<BillingManager> billingManagerProvider, Provider<UiStateRepository> userAccountRepositoryProvider, Provider<ElementsRepositoryApi> mediaRepositoryProvider, Provider<Session> entryRepositoryProvider, Provider<CountedItems> appConfigProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public SubscriptionInteractor get() {
    // Providers are read left to right; if one throws, the module method is not called.
    return provide(module, purchaseRepositoryProvider.get(), billingManagerProvider.get(), userAccountRepositoryProvider.get(), mediaRepositoryProvider.get(), entryRepositoryProvider.get(), appConfigProvider.get(), ioSchedulerProvider.get());
  }

  public static PremiumManagerFactory create(PremiumModule module, Provider<BillingRepository2> purchaseRepositoryProvider, Provider<BillingManager> billingManagerProvider, Provider<UiStateRepository> userAccountRepositoryProvider, Provider<ElementsRepositoryApi> mediaRepositoryProvider, Provider<Session> entryRepositoryProvider, Provider<CountedItems> appConfigProvider, Provider<Scheduler> ioSchedulerProvider) {
    // Same as the constructor: no provider is read here, only in get().
    return new PremiumManagerFactory(module, purchaseRepositoryProvider, billingManagerProvider, userAccountRepositoryProvider, mediaRepositoryProvider, entryRepositoryProvider, appConfigProvider, ioSchedulerProvider);
  }

  public static SubscriptionInteractor provide(PremiumModule instance, BillingRepository2 purchaseRepository, BillingManager billingManager, UiStateRepository userAccountRepository, ElementsRepositoryApi mediaRepository, Session entryRepository, CountedItems appConfig, Scheduler ioScheduler) {
    // checkNotNullFromProvides throws NullPointerException on a null result, so get() returns a
    // SubscriptionInteractor or fails.
    return Preconditions.checkNotNullFromProvides(instance.providePremiumManager(purchaseRepository, billingManager, userAccountRepository, mediaRepository, entryRepository, appConfig, ioScheduler));
  }
}
