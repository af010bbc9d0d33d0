/*
 * Builds a PinSettingsPresenter for Dagger by reading one value from each of the five injected
 * providers and handing them, with the SettingsModule instance, to
 * SettingsModule.providePinSettingsPresenter. The instance path get() and the static provide() end
 * in the same module call, so a graph can hold this factory or call provide() with values it
 * already has. The factory keeps no result, so each get() reads every provider and runs the module
 * method again.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.pin.PinSettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides PinSettingsPresenter through SettingsModule.providePinSettingsPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class PinSettingsPresenterFactory implements Factory<PinSettingsPresenter> {
  private final SettingsModule module;
  private final Provider<LockInteractor> lockManagerProvider;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  private final Provider<OnboardingInteractor> offerManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public PinSettingsPresenterFactory(SettingsModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.lockManagerProvider = lockManagerProvider;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public PinSettingsPresenter get() {
    // Providers are read left to right in the order the module method takes them; if one throws,
    // the module method is never reached.
    return provide(module, lockManagerProvider.get(), securitySettingsRepositoryProvider.get(), offerManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static PinSettingsPresenterFactory create(SettingsModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    // Same as the constructor: no provider is read here, only in get().
    return new PinSettingsPresenterFactory(module, lockManagerProvider, securitySettingsRepositoryProvider, offerManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static PinSettingsPresenter provide(SettingsModule instance, LockInteractor lockManager, SettingsInteractor securitySettingsRepository, OnboardingInteractor offerManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A null from the module method is not passed on: checkNotNullFromProvides throws
    // NullPointerException, so get() returns a presenter or fails.
    return Preconditions.checkNotNullFromProvides(instance.providePinSettingsPresenter(lockManager, securitySettingsRepository, offerManager, uiScheduler, errorReporter));
  }
}
