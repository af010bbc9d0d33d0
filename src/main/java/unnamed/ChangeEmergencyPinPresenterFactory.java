/*
 * Builds a ChangeEmergencyPinPresenter for Dagger from four dependencies held as providers. The
 * constructor or create stores the SettingsModule and the providers. Each get() resolves every
 * provider once and calls the static provide. provide asks provideChangeEmergencyPinPresenter for
 * the presenter and rejects a null result.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides ChangeEmergencyPinPresenter through SettingsModule.provideChangeEmergencyPinPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class ChangeEmergencyPinPresenterFactory implements Factory<ChangeEmergencyPinPresenter> {
  /**
   * The same module instance serves every get() on this factory.
   */
  private final SettingsModule module;
  private final Provider<LockInteractor> lockManagerProvider;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  /**
   * Stores the providers without calling them, so resolving them waits until get().
   */
  public ChangeEmergencyPinPresenterFactory(SettingsModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.lockManagerProvider = lockManagerProvider;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public ChangeEmergencyPinPresenter get() {
    // Resolves lockManagerProvider first, then the settings, scheduler and error providers,
    // matching provide's parameter order. Whether the values are new objects depends on each
    // provider's scope; this factory keeps no cache.
    return provide(module, lockManagerProvider.get(), securitySettingsRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static ChangeEmergencyPinPresenterFactory create(SettingsModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new ChangeEmergencyPinPresenterFactory(module, lockManagerProvider, securitySettingsRepositoryProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static ChangeEmergencyPinPresenter provide(SettingsModule instance, LockInteractor lockManager, SettingsInteractor securitySettingsRepository, Scheduler uiScheduler, ErrorParser errorReporter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideChangeEmergencyPinPresenter(lockManager, securitySettingsRepository, uiScheduler, errorReporter));
  }
}
