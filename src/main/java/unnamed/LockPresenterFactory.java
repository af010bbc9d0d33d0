package unnamed;

import com.cysavio.secureapp.ui.settings.lock_delay.LockPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides LockPresenter through SettingsModule.provideLockPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class LockPresenterFactory implements Factory<LockPresenter> {
  private final SettingsModule module;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  private final Provider<LockInteractor> lockManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public LockPresenterFactory(SettingsModule module, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<LockInteractor> lockManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public LockPresenter get() {
    return provide(module, securitySettingsRepositoryProvider.get(), lockManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static LockPresenterFactory create(SettingsModule module, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<LockInteractor> lockManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new LockPresenterFactory(module, securitySettingsRepositoryProvider, lockManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static LockPresenter provide(SettingsModule instance, SettingsInteractor securitySettingsRepository, LockInteractor lockManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLockPresenter(securitySettingsRepository, lockManager, uiScheduler, errorReporter));
  }
}
