/*
 * Builds a FilePropertiesPresenter for the file whose id the FileDetailModule holds: get()
 * resolves the interactor, scheduler and error parser from their providers on every call, and
 * provide() hands them to provideFilePropertiesPresenter, so each call yields a new presenter.
 */
package unnamed;

import com.cysavio.secureapp.ui.photos.properties.FilePropertiesPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides FilePropertiesPresenter through FileDetailModule.provideFilePropertiesPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class FilePropertiesPresenterFactory implements Factory<FilePropertiesPresenter> {
  /**
   * The module carries the file id; unlike the other detail presenters, this one is built without
   * a SubscriptionInteractor.
   */
  private final FileDetailModule module;
  private final Provider<ElementsInteractor> fileInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public FilePropertiesPresenterFactory(FileDetailModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.fileInteractorProvider = fileInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public FilePropertiesPresenter get() {
    return provide(module, fileInteractorProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static FilePropertiesPresenterFactory create(FileDetailModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new FilePropertiesPresenterFactory(module, fileInteractorProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static FilePropertiesPresenter provide(FileDetailModule instance, ElementsInteractor fileInteractor, Scheduler uiScheduler, ErrorParser errorReporter) {
    // Throws a NullPointerException if the module method returns null, which its Kotlin non-null
    // return type already rules out.
    return Preconditions.checkNotNullFromProvides(instance.provideFilePropertiesPresenter(fileInteractor, uiScheduler, errorReporter));
  }
}
