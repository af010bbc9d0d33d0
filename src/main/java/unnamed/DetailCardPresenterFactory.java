/*
 * Builds DetailCardPresenter from four dependencies: the card and subscription interactors, the UI
 * scheduler and the error parser. Each comes from its provider and is passed to
 * CardDetailModule.provideDetailCardPresenter. The factory keeps only providers, so nothing is
 * resolved until get runs.
 */
package unnamed;

import com.cysavio.secureapp.ui.card.detail.DetailCardPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides DetailCardPresenter through CardDetailModule.provideDetailCardPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class DetailCardPresenterFactory implements Factory<DetailCardPresenter> {
  private final CardDetailModule module;
  /**
   * Field names and types differ: the card source is a CardsInteractor, premiumManager is a
   * SubscriptionInteractor and errorReporter is an ErrorParser. The order here is the order
   * provide takes them.
   */
  private final Provider<CardsInteractor> cardInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public DetailCardPresenterFactory(CardDetailModule module, Provider<CardsInteractor> cardInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.cardInteractorProvider = cardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DetailCardPresenter get() {
    // Each call asks every provider again and calls the module again; whether the presenter is
    // shared depends on the module and the providers, not on this factory.
    return provide(module, cardInteractorProvider.get(), uiSchedulerProvider.get(), premiumManagerProvider.get(), errorReporterProvider.get());
  }

  public static DetailCardPresenterFactory create(CardDetailModule module, Provider<CardsInteractor> cardInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new DetailCardPresenterFactory(module, cardInteractorProvider, uiSchedulerProvider, premiumManagerProvider, errorReporterProvider);
  }

  public static DetailCardPresenter provide(CardDetailModule instance, CardsInteractor cardInteractor, Scheduler uiScheduler, SubscriptionInteractor premiumManager, ErrorParser errorReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideDetailCardPresenter(cardInteractor, uiScheduler, premiumManager, errorReporter));
  }
}
