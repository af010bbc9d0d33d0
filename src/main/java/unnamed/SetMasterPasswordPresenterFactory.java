/*
 * Builds a SetMasterPasswordPresenter on demand by pulling a SyncRepository, a Scheduler and an
 * ErrorParser from their providers and handing them to a SyncModule method. An instance holds the
 * module and the three providers. get() resolves the providers and delegates to the static
 * provide(), which wraps the module call in a null check.
 */
package unnamed;

import com.cysavio.secureapp.ui.sync.password.SetMasterPasswordPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides SetMasterPasswordPresenter through SyncModule.provideSetMasterPasswordPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class SetMasterPasswordPresenterFactory implements Factory<SetMasterPasswordPresenter> {
  /**
   * The module whose provideSetMasterPasswordPresenter does the actual construction; the same
   * instance is used on every get().
   */
  private final SyncModule module;
  private final Provider<SyncRepository> syncRepositoryProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public SetMasterPasswordPresenterFactory(SyncModule module, Provider<SyncRepository> syncRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public SetMasterPasswordPresenter get() {
    // Each call reads all three providers afresh and asks the module again, so this factory caches
    // nothing between calls.
    return provide(module, syncRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static SetMasterPasswordPresenterFactory create(SyncModule module, Provider<SyncRepository> syncRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new SetMasterPasswordPresenterFactory(module, syncRepositoryProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static SetMasterPasswordPresenter provide(SyncModule instance, SyncRepository syncRepository, Scheduler uiScheduler, ErrorParser errorReporter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null presenter never leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.provideSetMasterPasswordPresenter(syncRepository, uiScheduler, errorReporter));
  }
}
