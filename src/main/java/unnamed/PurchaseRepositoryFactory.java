/*
 * Produces a BillingRepository2 by calling the module's createSubscriptionManager with a
 * BillingManager. The manager is read from its provider at each get call, and a null return from
 * the module is rejected with NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides BillingRepository2 through AppModule.createSubscriptionManager(), in the shape Dagger generates for a @Provides method.
 */
public final class PurchaseRepositoryFactory implements Factory<BillingRepository2> {
  private final AppModule module;
  private final Provider<BillingManager> billingManagerProvider;

  public PurchaseRepositoryFactory(AppModule module, Provider<BillingManager> billingManagerProvider) {
    this.module = module;
    this.billingManagerProvider = billingManagerProvider;
  }

  @Override
  public BillingRepository2 get() {
    // Nothing is cached here, so repeated get calls each invoke createSubscriptionManager; whether
    // one instance is shared depends on the scope this factory is used in.
    return provide(module, billingManagerProvider.get());
  }

  public static PurchaseRepositoryFactory create(AppModule module, Provider<BillingManager> billingManagerProvider) {
    return new PurchaseRepositoryFactory(module, billingManagerProvider);
  }

  public static BillingRepository2 provide(AppModule instance, BillingManager billingManager) {
    return Preconditions.checkNotNullFromProvides(instance.createSubscriptionManager(billingManager));
  }
}
