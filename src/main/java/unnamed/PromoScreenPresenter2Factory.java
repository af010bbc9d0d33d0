/*
 * Builds a PromoScreenPresenter2 by handing five dependencies to
 * PresenterFactory.createPromoPresenter. The constructor keeps Providers rather than values. get
 * resolves each one at call time, in the order subscription interactor, remote config, analytics,
 * UI scheduler and error parser, so each get asks every provider again and returns whatever the
 * module builds then. The static provide accepts ready values instead, and rejects a null
 * presenter through Preconditions.checkNotNullFromProvides.
 */
package unnamed;

import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides PromoScreenPresenter2 through PresenterFactory.createPromoPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class PromoScreenPresenter2Factory implements Factory<PromoScreenPresenter2> {
  /**
   * The module whose createPromoPresenter does the building; the same instance serves every get
   * call.
   */
  private final PresenterFactory module;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<RemoteControlSync> remoteConfigRepositoryProvider;
  private final Provider<Analytics> analyticsTrackerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public PromoScreenPresenter2Factory(PresenterFactory module, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<RemoteControlSync> remoteConfigRepositoryProvider, Provider<Analytics> analyticsTrackerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.premiumManagerProvider = premiumManagerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public PromoScreenPresenter2 get() {
    // Each provider is asked for its value only here, on every call, not when the factory is
    // created.
    return provide(module, premiumManagerProvider.get(), remoteConfigRepositoryProvider.get(), analyticsTrackerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  /**
   * Same as the constructor. It only stores the providers and calls none of them, so no dependency
   * is built until get runs.
   */
  public static PromoScreenPresenter2Factory create(PresenterFactory module, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<RemoteControlSync> remoteConfigRepositoryProvider, Provider<Analytics> analyticsTrackerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new PromoScreenPresenter2Factory(module, premiumManagerProvider, remoteConfigRepositoryProvider, analyticsTrackerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static PromoScreenPresenter2 provide(PresenterFactory instance, SubscriptionInteractor premiumManager, RemoteControlSync remoteConfigRepository, Analytics analyticsTracker, Scheduler uiScheduler, ErrorParser errorReporter) {
    return Preconditions.checkNotNullFromProvides(instance.createPromoPresenter(premiumManager, remoteConfigRepository, analyticsTracker, uiScheduler, errorReporter));
  }
}
