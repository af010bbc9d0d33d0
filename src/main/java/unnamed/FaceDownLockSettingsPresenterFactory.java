/*
 * Builds a FaceDownLockSettingsPresenter from a SettingsInteractor, an ItemListSource, a UI
 * Scheduler and an ErrorParser through SettingsModule.provideFaceDownLockSettingsPresenter(). The
 * module and the four providers are fixed at construction. Each get() resolves all four again and
 * hands them to the static provide(), which rejects a null presenter. create() is only a static
 * route to the constructor.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides FaceDownLockSettingsPresenter through SettingsModule.provideFaceDownLockSettingsPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class FaceDownLockSettingsPresenterFactory implements Factory<FaceDownLockSettingsPresenter> {
  private final SettingsModule module;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  /**
   * Passed to the presenter as its second argument; the factory does not use it itself.
   */
  private final Provider<ItemListSource> faceDownDetectorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public FaceDownLockSettingsPresenterFactory(SettingsModule module, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<ItemListSource> faceDownDetectorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
    this.faceDownDetectorProvider = faceDownDetectorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public FaceDownLockSettingsPresenter get() {
    // Arguments are evaluated left to right, so the providers are asked in order: settings, item
    // list source, scheduler, error parser; one that throws stops the build before the module
    // runs.
    return provide(module, securitySettingsRepositoryProvider.get(), faceDownDetectorProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static FaceDownLockSettingsPresenterFactory create(SettingsModule module, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<ItemListSource> faceDownDetectorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new FaceDownLockSettingsPresenterFactory(module, securitySettingsRepositoryProvider, faceDownDetectorProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static FaceDownLockSettingsPresenter provide(SettingsModule instance, SettingsInteractor securitySettingsRepository, ItemListSource faceDownDetector, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A null from the module becomes a NullPointerException here instead of a null injected later.
    return Preconditions.checkNotNullFromProvides(instance.provideFaceDownLockSettingsPresenter(securitySettingsRepository, faceDownDetector, uiScheduler, errorReporter));
  }
}
