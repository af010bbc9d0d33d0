/*
 * Supplies a TrialNotificationPresenter on each get() call: it pulls a SubscriptionInteractor, the
 * UI Scheduler and an ErrorParser from their providers and passes them, with the held
 * PresenterFactory module, to createTrialNotificationPresenter. The static create and provide let
 * callers build the factory, or call the module directly without one.
 */
package unnamed;

import com.cysavio.securex.ui.purchase.trial_offer.TrialNotificationPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides TrialNotificationPresenter through PresenterFactory.createTrialNotificationPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class TrialNotificationPresenterFactory implements Factory<TrialNotificationPresenter> {
  private final PresenterFactory module;
  /**
   * Each provider is read anew on every get(), so a presenter receives whatever instance its
   * binding gives at that moment.
   */
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public TrialNotificationPresenterFactory(PresenterFactory module, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.premiumManagerProvider = premiumManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public TrialNotificationPresenter get() {
    // Nothing is cached here, so every call yields the result of a fresh module call.
    return provide(module, premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static TrialNotificationPresenterFactory create(PresenterFactory module, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new TrialNotificationPresenterFactory(module, premiumManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static TrialNotificationPresenter provide(PresenterFactory instance, SubscriptionInteractor premiumManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null presenter is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.createTrialNotificationPresenter(premiumManager, uiScheduler, errorReporter));
  }
}
