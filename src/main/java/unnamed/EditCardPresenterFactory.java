/*
 * Builds the bank card edit screen's presenter for Dagger. get() pulls the card interactor, the
 * subscription and onboarding interactors, a Scheduler and the error parser from their providers
 * and passes them, in that order, to CardDetailModule.provideEditCardPresenter.
 * checkNotNullFromProvides rejects a null result, and the static create and provide methods let a
 * component build the factory or the presenter directly.
 */
package unnamed;

import com.cysavio.secureapp.ui.card.edit.EditCardPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides EditCardPresenter through CardDetailModule.provideEditCardPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class EditCardPresenterFactory implements Factory<EditCardPresenter> {
  private final CardDetailModule module;
  private final Provider<CardsInteractor> cardInteractorProvider;
  /**
   * provide must match provideEditCardPresenter's parameter order: the subscription interactor
   * comes before the onboarding interactor, and swapping them would not compile, since their types
   * differ.
   */
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<OnboardingInteractor> offerManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public EditCardPresenterFactory(CardDetailModule module, Provider<CardsInteractor> cardInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.cardInteractorProvider = cardInteractorProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public EditCardPresenter get() {
    // Each get() reads all five providers afresh and calls the module once, so the factory holds
    // no presenter between calls.
    return provide(module, cardInteractorProvider.get(), premiumManagerProvider.get(), offerManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static EditCardPresenterFactory create(CardDetailModule module, Provider<CardsInteractor> cardInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new EditCardPresenterFactory(module, cardInteractorProvider, premiumManagerProvider, offerManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static EditCardPresenter provide(CardDetailModule instance, CardsInteractor cardInteractor, SubscriptionInteractor premiumManager, OnboardingInteractor offerManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A null return from the module method throws NullPointerException here rather than reaching
    // the edit screen.
    return Preconditions.checkNotNullFromProvides(instance.provideEditCardPresenter(cardInteractor, premiumManager, offerManager, uiScheduler, errorReporter));
  }
}
