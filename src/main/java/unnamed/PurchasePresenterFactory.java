/*
 * Creates a PurchasePresenter each time get is called. It resolves five providers (subscription
 * interactor, UI scheduler, error parser, offer notification interactor and remote control sync)
 * and hands the values to the module's createPurchasePresenter. The static create and the
 * constructor only capture the module and the providers, so building the factory does no work. The
 * static provide lets callers that already hold the values skip the providers, and a null result
 * from the module is rejected.
 */
package unnamed;

import com.cysavio.securex.ui.purchase.PurchasePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides PurchasePresenter through PresenterFactory.createPurchasePresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class PurchasePresenterFactory implements Factory<PurchasePresenter> {
  /**
   * The module is stored as a plain object rather than a provider, because createPurchasePresenter
   * is called on this one instance.
   */
  private final PresenterFactory module;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;
  private final Provider<OfferNotificationInteractor> appStateRepositoryProvider;
  private final Provider<RemoteControlSync> remoteConfigRepositoryProvider;

  public PurchasePresenterFactory(PresenterFactory module, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider, Provider<OfferNotificationInteractor> appStateRepositoryProvider, Provider<RemoteControlSync> remoteConfigRepositoryProvider) {
    this.module = module;
    this.premiumManagerProvider = premiumManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public PurchasePresenter get() {
    // Providers are resolved left to right in provide's parameter order. One that throws stops the
    // call before the module is reached, so no presenter is created.
    return provide(module, premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get(), appStateRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static PurchasePresenterFactory create(PresenterFactory module, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider, Provider<OfferNotificationInteractor> appStateRepositoryProvider, Provider<RemoteControlSync> remoteConfigRepositoryProvider) {
    return new PurchasePresenterFactory(module, premiumManagerProvider, uiSchedulerProvider, errorReporterProvider, appStateRepositoryProvider, remoteConfigRepositoryProvider);
  }

  public static PurchasePresenter provide(PresenterFactory instance, SubscriptionInteractor premiumManager, Scheduler uiScheduler, ErrorParser errorReporter, OfferNotificationInteractor appStateRepository, RemoteControlSync remoteConfigRepository) {
    // Throws NullPointerException if createPurchasePresenter returns null, instead of letting a
    // null presenter reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.createPurchasePresenter(premiumManager, uiScheduler, errorReporter, appStateRepository, remoteConfigRepository));
  }
}
