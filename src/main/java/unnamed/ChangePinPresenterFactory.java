/*
 * Builds a ChangePinPresenter by calling SettingsModule.provideChangePinPresenter with the lock
 * interactor, settings interactor, UI scheduler and error parser taken from their providers. The
 * instance method get() asks every provider for a value on each call, while the static provide
 * lets callers pass the values directly; both end in the same module call.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.pin.change.ChangePinPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides ChangePinPresenter through SettingsModule.provideChangePinPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class ChangePinPresenterFactory implements Factory<ChangePinPresenter> {
  private final SettingsModule module;
  private final Provider<LockInteractor> lockManagerProvider;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public ChangePinPresenterFactory(SettingsModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.lockManagerProvider = lockManagerProvider;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public ChangePinPresenter get() {
    // Nothing is cached here: each get() fetches all four dependencies again and calls the module
    // method anew.
    return provide(module, lockManagerProvider.get(), securitySettingsRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it only wraps the arguments.
   */
  public static ChangePinPresenterFactory create(SettingsModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new ChangePinPresenterFactory(module, lockManagerProvider, securitySettingsRepositoryProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static ChangePinPresenter provide(SettingsModule instance, LockInteractor lockManager, SettingsInteractor securitySettingsRepository, Scheduler uiScheduler, ErrorParser errorReporter) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // presenter never leaves this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideChangePinPresenter(lockManager, securitySettingsRepository, uiScheduler, errorReporter));
  }
}
