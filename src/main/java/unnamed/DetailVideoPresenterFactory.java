/*
 * Builds a DetailVideoPresenter by resolving four dependencies from their Providers and passing
 * them, together with the FileDetailModule instance, to provideDetailVideoPresenter. get() reads
 * every Provider again on each call and delegates to the static provide, which can also be called
 * directly with ready instances. Nothing is cached here, so each get() returns whatever the module
 * method produces for that call.
 */
package unnamed;

import com.cysavio.secureapp.ui.photos.video.DetailVideoPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides DetailVideoPresenter through FileDetailModule.provideDetailVideoPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class DetailVideoPresenterFactory implements Factory<DetailVideoPresenter> {
  private final FileDetailModule module;
  private final Provider<ElementsInteractor> fileInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public DetailVideoPresenterFactory(FileDetailModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.fileInteractorProvider = fileInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DetailVideoPresenter get() {
    // The Providers are read in provide's parameter order: file interactor, UI scheduler, premium
    // manager, error reporter. The photo factory takes the scheduler third, so keep each factory's
    // order matched to its own module method.
    return provide(module, fileInteractorProvider.get(), uiSchedulerProvider.get(), premiumManagerProvider.get(), errorReporterProvider.get());
  }

  public static DetailVideoPresenterFactory create(FileDetailModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new DetailVideoPresenterFactory(module, fileInteractorProvider, uiSchedulerProvider, premiumManagerProvider, errorReporterProvider);
  }

  public static DetailVideoPresenter provide(FileDetailModule instance, ElementsInteractor fileInteractor, Scheduler uiScheduler, SubscriptionInteractor premiumManager, ErrorParser errorReporter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null presenter never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailVideoPresenter(fileInteractor, uiScheduler, premiumManager, errorReporter));
  }
}
