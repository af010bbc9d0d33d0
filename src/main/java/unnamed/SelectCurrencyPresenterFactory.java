/*
 * Builds a SelectCurrencyPresenter on request by calling the module's provide method with one
 * fresh value from each of the three providers. get resolves the interactor, the UI scheduler and
 * the ErrorParser at call time and hands them, with the module, to the static provide, which is
 * also callable without a factory instance. create is the static way to build the factory; it
 * caches no presenter, so each get calls the module again.
 */
package unnamed;

import com.cysavio.secureapp.ui.card.currency.SelectCurrencyPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides SelectCurrencyPresenter through CardModule.provideSelectCurrencyPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class SelectCurrencyPresenterFactory implements Factory<SelectCurrencyPresenter> {
  private final CardModule module;
  private final Provider<SelectCurrencyInteractor> currencyInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public SelectCurrencyPresenterFactory(CardModule module, Provider<SelectCurrencyInteractor> currencyInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.currencyInteractorProvider = currencyInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public SelectCurrencyPresenter get() {
    // Providers are read here rather than in the constructor, so their values are fetched only
    // when a presenter is asked for.
    return provide(module, currencyInteractorProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static SelectCurrencyPresenterFactory create(CardModule module, Provider<SelectCurrencyInteractor> currencyInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new SelectCurrencyPresenterFactory(module, currencyInteractorProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static SelectCurrencyPresenter provide(CardModule instance, SelectCurrencyInteractor currencyInteractor, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A null returned by the module throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectCurrencyPresenter(currencyInteractor, uiScheduler, errorReporter));
  }
}
