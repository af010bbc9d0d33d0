/*
 * Creates the FileSyncSettingsPresenter by passing a SyncRepository, a Scheduler and an
 * ErrorParser to PhotoModule.provideFileSyncSettingsPresenter. The constructor and create() only
 * store the module and the three providers; get() pulls one value from each provider and delegates
 * to the static provide(), which holds the single null check.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides FileSyncSettingsPresenter through PhotoModule.provideFileSyncSettingsPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class FileSyncSettingsPresenterFactory implements Factory<FileSyncSettingsPresenter> {
  private final PhotoModule module;
  private final Provider<SyncRepository> syncRepositoryProvider;
  /**
   * The Scheduler is bound by type, so the presenter gets whatever Scheduler the graph supplies
   * here; nothing in this class picks or checks the thread it runs on.
   */
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public FileSyncSettingsPresenterFactory(PhotoModule module, Provider<SyncRepository> syncRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public FileSyncSettingsPresenter get() {
    // The providers are queried on every call, so each get() runs the module method again.
    return provide(module, syncRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static FileSyncSettingsPresenterFactory create(PhotoModule module, Provider<SyncRepository> syncRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new FileSyncSettingsPresenterFactory(module, syncRepositoryProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static FileSyncSettingsPresenter provide(PhotoModule instance, SyncRepository syncRepository, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A null presenter from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFileSyncSettingsPresenter(syncRepository, uiScheduler, errorReporter));
  }
}
