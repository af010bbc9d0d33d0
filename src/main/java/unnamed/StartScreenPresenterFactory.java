/*
 * Dagger-style factory for StartScreenPresenter. Each get() call pulls a fresh value from all five
 * providers and hands them, with the module, to the static provide(). provide() calls
 * provideStartScreenPresenter, and checkNotNullFromProvides throws if that returns null. Nothing
 * is cached, so each get() builds a new presenter. The interactor comes from its own provider, so
 * how often a new one is made depends on that provider.
 */
package unnamed;

import com.cysavio.secureapp.ui.start.StartScreenPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides StartScreenPresenter through StartScreenModule.provideStartScreenPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class StartScreenPresenterFactory implements Factory<StartScreenPresenter> {
  private final StartScreenModule module;
  /**
   * Through the graph this is typically StartScreenInteractorFactory, so the presenter's
   * interactor is built by the other module method.
   */
  private final Provider<StartScreenInteractor> startScreenInteractorProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<RemoteControlSync> remoteConfigRepositoryProvider;
  /**
   * Supplies the scheduler handed to the presenter as uiScheduler; the interactor's scheduler
   * comes from a separate provider.
   */
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public StartScreenPresenterFactory(StartScreenModule module, Provider<StartScreenInteractor> startScreenInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<RemoteControlSync> remoteConfigRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.startScreenInteractorProvider = startScreenInteractorProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public StartScreenPresenter get() {
    // Every provider is read on each call, in constructor order, before the module method runs.
    return provide(module, startScreenInteractorProvider.get(), premiumManagerProvider.get(), remoteConfigRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  /**
   * Static entry point that wraps the constructor, taking the same arguments in the same order.
   */
  public static StartScreenPresenterFactory create(StartScreenModule module, Provider<StartScreenInteractor> startScreenInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<RemoteControlSync> remoteConfigRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new StartScreenPresenterFactory(module, startScreenInteractorProvider, premiumManagerProvider, remoteConfigRepositoryProvider, uiSchedulerProvider, errorReporterProvider);
  }

  /**
   * Usable without a factory instance. A null from the module method raises an exception here
   * instead of reaching the injection site.
   */
  public static StartScreenPresenter provide(StartScreenModule instance, StartScreenInteractor startScreenInteractor, SubscriptionInteractor premiumManager, RemoteControlSync remoteConfigRepository, Scheduler uiScheduler, ErrorParser errorReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartScreenPresenter(startScreenInteractor, premiumManager, remoteConfigRepository, uiScheduler, errorReporter));
  }
}
