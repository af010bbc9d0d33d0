package unnamed;

import com.cysavio.secureapp.ui.settings.general.SettingsPresenter;
import io.reactivex.rxjava3.core.Scheduler;

public final class SettingsPresenterFactory implements ProvisionFactory<SettingsPresenter> {
  /**
   * Every argument goes to module.build unchanged and in the same order. The result passes through
   * ProvisionChecks.checkNotNull before it is returned.
   */
  public static SettingsPresenter provideSettingsPresenter(
      SettingsPresenterBuilder module, LockInteractor storage, SettingsInteractor info,
      SubscriptionInteractor subscriptionInteractor, OnboardingInteractor onboardingInteractor,
      Scheduler scheduler, ErrorParser errorParser) {
    return ProvisionChecks.checkNotNull(module.build(storage, info, subscriptionInteractor, onboardingInteractor, scheduler, errorParser));
  }
}
