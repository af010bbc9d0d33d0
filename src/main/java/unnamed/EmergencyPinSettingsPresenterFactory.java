/*
 * Dagger factory for EmergencyPinSettingsPresenter. It keeps the SettingsModule and four
 * providers, resolves them on each get, and hands the lock, settings, UI scheduler and error
 * parser to the module's provider method through the static provide.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides EmergencyPinSettingsPresenter through SettingsModule.provideEmergencyPinSettingsPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class EmergencyPinSettingsPresenterFactory implements Factory<EmergencyPinSettingsPresenter> {
  private final SettingsModule module;
  private final Provider<LockInteractor> lockManagerProvider;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public EmergencyPinSettingsPresenterFactory(SettingsModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.lockManagerProvider = lockManagerProvider;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public EmergencyPinSettingsPresenter get() {
    // Each get resolves all four providers and builds a new presenter through the module. Any
    // sharing depends on the scope given to that binding.
    return provide(module, lockManagerProvider.get(), securitySettingsRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static EmergencyPinSettingsPresenterFactory create(SettingsModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    // create only stores the providers, and nothing is resolved until get.
    return new EmergencyPinSettingsPresenterFactory(module, lockManagerProvider, securitySettingsRepositoryProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static EmergencyPinSettingsPresenter provide(SettingsModule instance, LockInteractor lockManager, SettingsInteractor securitySettingsRepository, Scheduler uiScheduler, ErrorParser errorReporter) {
    // The module method's result is checked for null here, so a missing presenter fails at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideEmergencyPinSettingsPresenter(lockManager, securitySettingsRepository, uiScheduler, errorReporter));
  }
}
