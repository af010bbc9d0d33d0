/*
 * Builds an InputPinPresenter on demand by reading one instance from each of five providers and
 * handing them, with the stored ProtectionModule, to its provideInputPinPresenter method. The
 * constructor and create() only store the module and the providers, so nothing is resolved until
 * get() runs. The static provide() is the shared last step. It lets code that already holds the
 * dependencies skip the providers, and it turns a null result from the module into a
 * NullPointerException.
 */
package unnamed;

import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides InputPinPresenter through ProtectionModule.provideInputPinPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class InputPinPresenterFactory implements Factory<InputPinPresenter> {
  /**
   * Called on every get(). This factory keeps no cache, so the module method alone decides whether
   * repeated calls yield one presenter or many.
   */
  private final ProtectionModule module;
  private final Provider<LockInteractor> lockManagerProvider;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  private final Provider<FileProtectionInteractor> intruderPhotoRepositoryProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public InputPinPresenterFactory(ProtectionModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<FileProtectionInteractor> intruderPhotoRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.lockManagerProvider = lockManagerProvider;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
    this.intruderPhotoRepositoryProvider = intruderPhotoRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public InputPinPresenter get() {
    // Each provider's get() runs here, in argument order, so any scoping or lazy creation of a
    // dependency happens at this moment rather than at construction.
    return provide(module, lockManagerProvider.get(), securitySettingsRepositoryProvider.get(), intruderPhotoRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static InputPinPresenterFactory create(ProtectionModule module, Provider<LockInteractor> lockManagerProvider, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<FileProtectionInteractor> intruderPhotoRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new InputPinPresenterFactory(module, lockManagerProvider, securitySettingsRepositoryProvider, intruderPhotoRepositoryProvider, uiSchedulerProvider, errorReporterProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws NullPointerException on a null return, so
   * callers of get() never receive null.
   */
  public static InputPinPresenter provide(ProtectionModule instance, LockInteractor lockManager, SettingsInteractor securitySettingsRepository, FileProtectionInteractor intruderPhotoRepository, Scheduler uiScheduler, ErrorParser errorReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideInputPinPresenter(lockManager, securitySettingsRepository, intruderPhotoRepository, uiScheduler, errorReporter));
  }
}
