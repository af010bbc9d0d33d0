/*
 * Builds a BurglarPhotoSettingsPresenter for Dagger by handing SettingsModule five dependencies
 * taken from providers. The constructor or create only stores the module and the providers. Each
 * get() then pulls one value from every provider and passes them, with the module, to the static
 * provide. provide calls provideBurglarPhotoSettingsPresenter and rejects a null result. provide
 * can also be called directly with values already in hand, bypassing the providers.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides BurglarPhotoSettingsPresenter through SettingsModule.provideBurglarPhotoSettingsPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class BurglarPhotoSettingsPresenterFactory implements Factory<BurglarPhotoSettingsPresenter> {
  /**
   * Used by every get() call and never replaced, so every presenter this factory yields comes from
   * the same module instance.
   */
  private final SettingsModule module;
  private final Provider<SettingsInteractor> securitySettingsRepositoryProvider;
  private final Provider<FileProtectionInteractor> intruderPhotoRepositoryProvider;
  private final Provider<OfferNotificationInteractor> appStateRepositoryProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public BurglarPhotoSettingsPresenterFactory(SettingsModule module, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<FileProtectionInteractor> intruderPhotoRepositoryProvider, Provider<OfferNotificationInteractor> appStateRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.securitySettingsRepositoryProvider = securitySettingsRepositoryProvider;
    this.intruderPhotoRepositoryProvider = intruderPhotoRepositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public BurglarPhotoSettingsPresenter get() {
    // Calls each provider's get() once, left to right, in provide's parameter order. Whether the
    // values are new objects depends on each provider's scope; this factory caches nothing.
    return provide(module, securitySettingsRepositoryProvider.get(), intruderPhotoRepositoryProvider.get(), appStateRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static BurglarPhotoSettingsPresenterFactory create(SettingsModule module, Provider<SettingsInteractor> securitySettingsRepositoryProvider, Provider<FileProtectionInteractor> intruderPhotoRepositoryProvider, Provider<OfferNotificationInteractor> appStateRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new BurglarPhotoSettingsPresenterFactory(module, securitySettingsRepositoryProvider, intruderPhotoRepositoryProvider, appStateRepositoryProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static BurglarPhotoSettingsPresenter provide(SettingsModule instance, SettingsInteractor securitySettingsRepository, FileProtectionInteractor intruderPhotoRepository, OfferNotificationInteractor appStateRepository, Scheduler uiScheduler, ErrorParser errorReporter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null presenter never leaves this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideBurglarPhotoSettingsPresenter(securitySettingsRepository, intruderPhotoRepository, appStateRepository, uiScheduler, errorReporter));
  }
}
