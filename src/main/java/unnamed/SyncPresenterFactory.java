/*
 * Adapts SyncModule.provideSyncPresenter to Dagger's Factory. get() takes one value from each of
 * the five providers and hands them, with the module, to the static provide. provide calls the
 * module and turns a null result into a NullPointerException, and create is the static way to
 * build the factory. Nothing is cached, so each get() asks every provider again and builds a new
 * SyncPresenter.
 */
package unnamed;

import com.cysavio.secureapp.ui.sync.setup.SyncPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides SyncPresenter through SyncModule.provideSyncPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class SyncPresenterFactory implements Factory<SyncPresenter> {
  private final SyncModule module;
  private final Provider<SyncRepository> syncRepositoryProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<OnboardingInteractor> offerManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public SyncPresenterFactory(SyncModule module, Provider<SyncRepository> syncRepositoryProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public SyncPresenter get() {
    // The providers are read in provideSyncPresenter's parameter order: repository, subscription,
    // onboarding, scheduler, error parser. If one of them throws, the call ends before the module
    // runs.
    return provide(module, syncRepositoryProvider.get(), premiumManagerProvider.get(), offerManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static SyncPresenterFactory create(SyncModule module, Provider<SyncRepository> syncRepositoryProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new SyncPresenterFactory(module, syncRepositoryProvider, premiumManagerProvider, offerManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  /**
   * Because this is static, it can be called with values already in hand, without building a
   * factory or its providers.
   */
  public static SyncPresenter provide(SyncModule instance, SyncRepository syncRepository, SubscriptionInteractor premiumManager, OnboardingInteractor offerManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A null from provideSyncPresenter fails here as a NullPointerException, not later inside a
    // screen.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncPresenter(syncRepository, premiumManager, offerManager, uiScheduler, errorReporter));
  }
}
