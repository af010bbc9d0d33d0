/*
 * Builds a DetailPhotoPresenter by resolving four dependencies from their Providers and passing
 * them, together with the FileDetailModule instance, to provideDetailPhotoPresenter. get() reads
 * every Provider again on each call and delegates to the static provide, which can also be called
 * directly with ready instances. Nothing is cached here, so each get() returns whatever the module
 * method produces for that call.
 */
package unnamed;

import com.cysavio.secureapp.ui.photos.detail.DetailPhotoPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides DetailPhotoPresenter through FileDetailModule.provideDetailPhotoPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class DetailPhotoPresenterFactory implements Factory<DetailPhotoPresenter> {
  private final FileDetailModule module;
  private final Provider<ElementsInteractor> fileInteractorProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public DetailPhotoPresenterFactory(FileDetailModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.fileInteractorProvider = fileInteractorProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DetailPhotoPresenter get() {
    // The Providers are read in provide's parameter order: file interactor, premium manager, UI
    // scheduler, error reporter. The video factory takes the scheduler second, so keep each
    // factory's order matched to its own module method.
    return provide(module, fileInteractorProvider.get(), premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static DetailPhotoPresenterFactory create(FileDetailModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new DetailPhotoPresenterFactory(module, fileInteractorProvider, premiumManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static DetailPhotoPresenter provide(FileDetailModule instance, ElementsInteractor fileInteractor, SubscriptionInteractor premiumManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null presenter never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailPhotoPresenter(fileInteractor, premiumManager, uiScheduler, errorReporter));
  }
}
