/*
 * Builds a ScannedImagesPresenter on demand. get() reads the interactor, the ui scheduler and the
 * error parser from their providers and hands them, with the module, to the static provide.
 * provide calls the module's method and rejects a null result. The constructor and create only
 * store the module and the providers, so nothing is built until get() runs.
 */
package unnamed;

import com.cysavio.secureapp.ui.photos.scanner.view.ScannedImagesPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides ScannedImagesPresenter through DocumentScannerModule.provideScannedImagesPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class ScannedImagesPresenterFactory implements Factory<ScannedImagesPresenter> {
  /**
   * The module whose provideScannedImagesPresenter does the actual construction; every get() call
   * on this factory goes through the same instance.
   */
  private final DocumentScannerModule module;
  private final Provider<DocumentScannerInteractor> scannerInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public ScannedImagesPresenterFactory(DocumentScannerModule module, Provider<DocumentScannerInteractor> scannerInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.scannerInteractorProvider = scannerInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public ScannedImagesPresenter get() {
    // Each call asks every provider again, so the presenter gets whatever those providers hand out
    // at that moment; this class keeps no instance itself.
    return provide(module, scannerInteractorProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static ScannedImagesPresenterFactory create(DocumentScannerModule module, Provider<DocumentScannerInteractor> scannerInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new ScannedImagesPresenterFactory(module, scannerInteractorProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static ScannedImagesPresenter provide(DocumentScannerModule instance, DocumentScannerInteractor scannerInteractor, Scheduler uiScheduler, ErrorParser errorReporter) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideScannedImagesPresenter(scannerInteractor, uiScheduler, errorReporter));
  }
}
