/*
 * Builds a MainScreenPresenter on each get() by pulling one value from each of its eight providers
 * and handing them, with the held MainModule, to the static provide, which calls
 * MainModule.provideMainScreenPresenter. create only wraps the constructor. The dependency order
 * is the same in the fields, constructor, create, get, provide and the module method, so adding or
 * reordering a dependency means changing all of them together.
 */
package unnamed;

import com.cysavio.securex.ui.main.MainScreenPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides MainScreenPresenter through MainModule.provideMainScreenPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class MainScreenPresenterFactory implements Factory<MainScreenPresenter> {
  /**
   * Does the construction; this class only gathers the arguments.
   */
  private final MainModule module;
  private final Provider<MainPreferences> mainInteractorProvider;
  private final Provider<OfferNotificationInteractor> appStateRepositoryProvider;
  private final Provider<SyncRepository> syncRepositoryProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<OnboardingInteractor> offerManagerProvider;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  /**
   * Whatever Scheduler this provider yields reaches the presenter as its uiScheduler; nothing here
   * checks which thread it runs on.
   */
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public MainScreenPresenterFactory(MainModule module, Provider<MainPreferences> mainInteractorProvider, Provider<OfferNotificationInteractor> appStateRepositoryProvider, Provider<SyncRepository> syncRepositoryProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.mainInteractorProvider = mainInteractorProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public MainScreenPresenter get() {
    // Each call asks every provider again and builds a new presenter, so sharing one presenter is
    // up to whoever calls get().
    return provide(module, mainInteractorProvider.get(), appStateRepositoryProvider.get(), syncRepositoryProvider.get(), premiumManagerProvider.get(), offerManagerProvider.get(), securitySettingsRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static MainScreenPresenterFactory create(MainModule module, Provider<MainPreferences> mainInteractorProvider, Provider<OfferNotificationInteractor> appStateRepositoryProvider, Provider<SyncRepository> syncRepositoryProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new MainScreenPresenterFactory(module, mainInteractorProvider, appStateRepositoryProvider, syncRepositoryProvider, premiumManagerProvider, offerManagerProvider, securitySettingsRepositoryProvider, uiSchedulerProvider, errorReporterProvider);
  }

  /**
   * Lets code that already holds the eight values build a presenter without any providers.
   */
  public static MainScreenPresenter provide(MainModule instance, MainPreferences mainInteractor, OfferNotificationInteractor appStateRepository, SyncRepository syncRepository, SubscriptionInteractor premiumManager, OnboardingInteractor offerManager, SettingsInteractor securitySettingsRepository, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A null from the module becomes a NullPointerException here instead of a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideMainScreenPresenter(mainInteractor, appStateRepository, syncRepository, premiumManager, offerManager, securitySettingsRepository, uiScheduler, errorReporter));
  }
}
