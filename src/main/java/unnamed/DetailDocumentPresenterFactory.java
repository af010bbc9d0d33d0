/*
 * Builds DetailDocumentPresenter for injection by reading the element interactor, UI scheduler,
 * subscription interactor and error parser from their providers and passing them to the held
 * FileDetailModule. Every get reads all four providers again and delegates to the static provide.
 * Because provide is static, it can also be called with ready values and no factory instance.
 */
package unnamed;

import com.cysavio.secureapp.ui.photos.document.DetailDocumentPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides DetailDocumentPresenter through FileDetailModule.provideDetailDocumentPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class DetailDocumentPresenterFactory implements Factory<DetailDocumentPresenter> {
  private final FileDetailModule module;
  private final Provider<ElementsInteractor> fileInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public DetailDocumentPresenterFactory(FileDetailModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.fileInteractorProvider = fileInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DetailDocumentPresenter get() {
    // The providers are read on every get, so their own scoping decides whether the same objects
    // are reused; this factory caches nothing.
    return provide(module, fileInteractorProvider.get(), uiSchedulerProvider.get(), premiumManagerProvider.get(), errorReporterProvider.get());
  }

  public static DetailDocumentPresenterFactory create(FileDetailModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new DetailDocumentPresenterFactory(module, fileInteractorProvider, uiSchedulerProvider, premiumManagerProvider, errorReporterProvider);
  }

  public static DetailDocumentPresenter provide(FileDetailModule instance, ElementsInteractor fileInteractor, Scheduler uiScheduler, SubscriptionInteractor premiumManager, ErrorParser errorReporter) {
    // A null from provideDetailDocumentPresenter is turned into a NullPointerException by
    // checkNotNullFromProvides instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailDocumentPresenter(fileInteractor, uiScheduler, premiumManager, errorReporter));
  }
}
