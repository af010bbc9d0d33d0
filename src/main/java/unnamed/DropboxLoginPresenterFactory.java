/*
 * Builds the Dropbox sign-in dialog's presenter for Dagger. get() gathers the login interactor, a
 * Scheduler and the error parser from their providers and passes them, in that order, to
 * SyncModule.provideDropboxLoginPresenter. The static create and provide methods let a component
 * build the factory or the presenter directly, and checkNotNullFromProvides rejects a null result.
 */
package unnamed;

import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides DropboxLoginPresenter through SyncModule.provideDropboxLoginPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class DropboxLoginPresenterFactory implements Factory<DropboxLoginPresenter> {
  private final SyncModule module;
  private final Provider<DropboxLoginInteractor> dropboxLoginInteractorProvider;
  /**
   * The Scheduler carries no qualifier in this class; the factory forwards whatever Scheduler the
   * component binds to this provider.
   */
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public DropboxLoginPresenterFactory(SyncModule module, Provider<DropboxLoginInteractor> dropboxLoginInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.dropboxLoginInteractorProvider = dropboxLoginInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DropboxLoginPresenter get() {
    // All three providers are read again on each call, so each get() yields the presenter from a
    // separate module call.
    return provide(module, dropboxLoginInteractorProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static DropboxLoginPresenterFactory create(SyncModule module, Provider<DropboxLoginInteractor> dropboxLoginInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new DropboxLoginPresenterFactory(module, dropboxLoginInteractorProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static DropboxLoginPresenter provide(SyncModule instance, DropboxLoginInteractor dropboxLoginInteractor, Scheduler uiScheduler, ErrorParser errorReporter) {
    // The order matters: the module method takes the interactor, then the scheduler, then the
    // error parser.
    return Preconditions.checkNotNullFromProvides(instance.provideDropboxLoginPresenter(dropboxLoginInteractor, uiScheduler, errorReporter));
  }
}
