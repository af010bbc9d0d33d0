/*
 * Dagger factory for SettingsPresenter. It holds the module and six providers. get resolves each
 * provider and passes the results through the static provide to the module's build method. create
 * constructs the factory, and provide can also be called on its own with ready-made instances.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.general.SettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
  /**
   * Supplies build. The factory only delegates to it, so how the presenter is put together is
   * decided in the module, not here.
   */
  private final SettingsModule module;
  private final Provider<LockInteractor> storageProvider;
  private final Provider<SettingsInteractor> infoProvider;
  private final Provider<SubscriptionInteractor> subscriptionInteractorProvider;
  private final Provider<OnboardingInteractor> onboardingInteractorProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<ErrorParser> errorParserProvider;

  public SettingsPresenterFactory(SettingsModule module, Provider<LockInteractor> storageProvider, Provider<SettingsInteractor> infoProvider, Provider<SubscriptionInteractor> subscriptionInteractorProvider, Provider<OnboardingInteractor> onboardingInteractorProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorParser> errorParserProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.infoProvider = infoProvider;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
    this.onboardingInteractorProvider = onboardingInteractorProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorParserProvider = errorParserProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Resolves the providers left to right, in the same order as provide's parameters. If any
    // provider throws, the call ends before the module is reached. All six resolutions happen
    // again on every get.
    return provide(module, storageProvider.get(), infoProvider.get(), subscriptionInteractorProvider.get(), onboardingInteractorProvider.get(), schedulerProvider.get(), errorParserProvider.get());
  }

  public static SettingsPresenterFactory create(SettingsModule module, Provider<LockInteractor> storageProvider, Provider<SettingsInteractor> infoProvider, Provider<SubscriptionInteractor> subscriptionInteractorProvider, Provider<OnboardingInteractor> onboardingInteractorProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorParser> errorParserProvider) {
    return new SettingsPresenterFactory(module, storageProvider, infoProvider, subscriptionInteractorProvider, onboardingInteractorProvider, schedulerProvider, errorParserProvider);
  }

  public static SettingsPresenter provide(
      SettingsModule module, LockInteractor storage, SettingsInteractor info,
      SubscriptionInteractor subscriptionInteractor, OnboardingInteractor onboardingInteractor,
      Scheduler scheduler, ErrorParser errorParser) {
    // checkNotNullFromProvides throws NullPointerException when build returns null, so callers
    // never get a null presenter.
    return Preconditions.checkNotNullFromProvides(module.build(storage, info, subscriptionInteractor, onboardingInteractor, scheduler, errorParser));
  }
}
