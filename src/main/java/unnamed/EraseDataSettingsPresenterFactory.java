/*
 * Builds an EraseDataSettingsPresenter from a LockInteractor, a SettingsInteractor, a UI Scheduler
 * and an ErrorParser through SettingsModule.provideEraseDataSettingsPresenter(). The module and
 * the four providers are fixed at construction. Each get() resolves the providers again and passes
 * the results through the static provide(), which rejects a null presenter. create() is only a
 * static route to the constructor.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides EraseDataSettingsPresenter through SettingsModule.provideEraseDataSettingsPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class EraseDataSettingsPresenterFactory implements Factory<EraseDataSettingsPresenter> {
  /**
   * The factory keeps no built presenter, so every get() calls this module again.
   */
  private final SettingsModule module;
  private final Provider<LockInteractor> lockManagerProvider;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public EraseDataSettingsPresenterFactory(SettingsModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.lockManagerProvider = lockManagerProvider;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public EraseDataSettingsPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in order: lock, settings,
    // scheduler, error parser; a provider that throws stops the build before the module is
    // reached.
    return provide(module, lockManagerProvider.get(), securitySettingsRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static EraseDataSettingsPresenterFactory create(SettingsModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new EraseDataSettingsPresenterFactory(module, lockManagerProvider, securitySettingsRepositoryProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static EraseDataSettingsPresenter provide(SettingsModule instance, LockInteractor lockManager, SettingsInteractor securitySettingsRepository, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A null from the module turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEraseDataSettingsPresenter(lockManager, securitySettingsRepository, uiScheduler, errorReporter));
  }
}
