/*
 * Supplies DocumentScannerPresenter for Dagger. It passes the scanner interactor, a scheduler and
 * the error parser to DocumentScannerModule.providePresenter. get() resolves the three providers
 * on each call and delegates to the static provide().
 */
package unnamed;

import com.cysavio.secureapp.ui.photos.scanner.DocumentScannerPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides DocumentScannerPresenter through DocumentScannerModule.providePresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class DocumentScannerPresenterFactory implements Factory<DocumentScannerPresenter> {
  private final DocumentScannerModule module;
  private final Provider<DocumentScannerInteractor> scannerInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public DocumentScannerPresenterFactory(DocumentScannerModule module, Provider<DocumentScannerInteractor> scannerInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.scannerInteractorProvider = scannerInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DocumentScannerPresenter get() {
    // Nothing is cached, so each call asks the module again and two calls may return two
    // presenters.
    return provide(module, scannerInteractorProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static DocumentScannerPresenterFactory create(DocumentScannerModule module, Provider<DocumentScannerInteractor> scannerInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new DocumentScannerPresenterFactory(module, scannerInteractorProvider, uiSchedulerProvider, errorReporterProvider);
  }

  /**
   * Fails with NullPointerException if the module returns null. The three parameter types differ,
   * so swapped arguments would not compile.
   */
  public static DocumentScannerPresenter provide(DocumentScannerModule instance, DocumentScannerInteractor scannerInteractor, Scheduler uiScheduler, ErrorParser errorReporter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(scannerInteractor, uiScheduler, errorReporter));
  }
}
