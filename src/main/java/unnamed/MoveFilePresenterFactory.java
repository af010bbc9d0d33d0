/*
 * Builds a MoveFilePresenter by reading three providers on every get and passing their values to
 * PhotoModule.provideMoveFilePresenter; provide rejects a null result.
 */
package unnamed;

import com.cysavio.secureapp.ui.photos.move.MoveFilePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides MoveFilePresenter through PhotoModule.provideMoveFilePresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class MoveFilePresenterFactory implements Factory<MoveFilePresenter> {
  private final PhotoModule module;
  private final Provider<ElementsInteractor> fileInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public MoveFilePresenterFactory(PhotoModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.fileInteractorProvider = fileInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public MoveFilePresenter get() {
    // Providers are read left to right; a throwing provider stops the build before the module
    // method is called.
    return provide(module, fileInteractorProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static MoveFilePresenterFactory create(PhotoModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new MoveFilePresenterFactory(module, fileInteractorProvider, uiSchedulerProvider, errorReporterProvider);
  }

  /**
   * Callable directly with ready dependencies, bypassing the providers.
   */
  public static MoveFilePresenter provide(PhotoModule instance, ElementsInteractor fileInteractor, Scheduler uiScheduler, ErrorParser errorReporter) {
    // checkNotNullFromProvides turns a null presenter into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideMoveFilePresenter(fileInteractor, uiScheduler, errorReporter));
  }
}
