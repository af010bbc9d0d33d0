/*
 * Builds the BillingManager for Dagger: get() takes the context, the list of billing items and the
 * UI scheduler from their providers and passes them to BillingModule.provideBillingManager. Each
 * get() reads the providers and calls the module again; nothing is cached here.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import java.util.List;
import javax.inject.Provider;

/**
 * Provides BillingManager through BillingModule.provideBillingManager(), in the shape Dagger generates for a @Provides method.
 */
public final class BillingManagerFactory implements Factory<BillingManager> {
  private final BillingModule module;
  private final Provider<Context> contextProvider;
  private final Provider<List<BillingItem>> promoConfigProvider;
  private final Provider<Scheduler> uiSchedulerProvider;

  public BillingManagerFactory(BillingModule module, Provider<Context> contextProvider, Provider<List<BillingItem>> promoConfigProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.promoConfigProvider = promoConfigProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BillingManager get() {
    return provide(module, contextProvider.get(), promoConfigProvider.get(), uiSchedulerProvider.get());
  }

  public static BillingManagerFactory create(BillingModule module, Provider<Context> contextProvider, Provider<List<BillingItem>> promoConfigProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new BillingManagerFactory(module, contextProvider, promoConfigProvider, uiSchedulerProvider);
  }

  /**
   * Static, so the module method can be called with ready values and no factory object.
   */
  public static BillingManager provide(BillingModule instance, Context context, List<BillingItem> promoConfig, Scheduler uiScheduler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing BillingManager fails at injection and not at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideBillingManager(context, promoConfig, uiScheduler));
  }
}
