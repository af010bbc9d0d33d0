/*
 * Supplies the RequestPinPresenter. Each get() resolves the AutofillInteractor, the UI Scheduler
 * and the ErrorParser from their providers and passes them, with the module, to the static
 * provide, which calls RequestPinModule.provideRequestPinPresenter. The module adds a fourth
 * argument itself: whether the device runs Android 8.0 or later. The presenter therefore gets that
 * flag from the platform version, not from this factory.
 */
package unnamed;

import com.cysavio.securex.ui.common.lock.RequestPinPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides RequestPinPresenter through RequestPinModule.provideRequestPinPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class RequestPinPresenterFactory implements Factory<RequestPinPresenter> {
  private final RequestPinModule module;
  private final Provider<AutofillInteractor> requestPinInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public RequestPinPresenterFactory(RequestPinModule module, Provider<AutofillInteractor> requestPinInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.requestPinInteractorProvider = requestPinInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public RequestPinPresenter get() {
    // The interactor provider is resolved first. Each get() repeats all three lookups and yields a
    // new presenter.
    return provide(module, requestPinInteractorProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static RequestPinPresenterFactory create(RequestPinModule module, Provider<AutofillInteractor> requestPinInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new RequestPinPresenterFactory(module, requestPinInteractorProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static RequestPinPresenter provide(RequestPinModule instance, AutofillInteractor requestPinInteractor, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A null from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestPinPresenter(requestPinInteractor, uiScheduler, errorReporter));
  }
}
