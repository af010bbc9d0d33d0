/*
 * Supplies DiscountCardListPresenter for Dagger by calling
 * CardModule.provideDiscountCardListPresenter with nine dependencies: five interactors plus the
 * remaining collaborators and a scheduler. get() resolves each Provider at call time and hands the
 * values to the static provide(). provide() rejects a null result from the module with a
 * NullPointerException. create() builds a factory from the same arguments as the constructor.
 */
package unnamed;

import com.cysavio.secureapp.ui.discount_card.list.DiscountCardListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides DiscountCardListPresenter through CardModule.provideDiscountCardListPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class DiscountCardListPresenterFactory implements Factory<DiscountCardListPresenter> {
  /**
   * The module instance whose provideDiscountCardListPresenter method builds the presenter.
   */
  private final CardModule module;
  /**
   * Each dependency is held as a Provider, so it is created or looked up only when get() runs, not
   * when the factory is built.
   */
  private final Provider<DiscountCardInteractor> discountCardInteractorProvider;
  private final Provider<SyncController> itemLimitCheckerProvider;
  private final Provider<PasswordInteractor> passwordInteractorProvider;
  private final Provider<CardsInteractor> cardInteractorProvider;
  private final Provider<ElementsInteractor> fileInteractorProvider;
  private final Provider<NotesInteractor> noteInteractorProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  /**
   * Resolved like the others and passed to the module as uiScheduler; which Scheduler it yields is
   * set by whatever binds this provider.
   */
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public DiscountCardListPresenterFactory(CardModule module, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<SyncController> itemLimitCheckerProvider, Provider<PasswordInteractor> passwordInteractorProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<ElementsInteractor> fileInteractorProvider, Provider<NotesInteractor> noteInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.discountCardInteractorProvider = discountCardInteractorProvider;
    this.itemLimitCheckerProvider = itemLimitCheckerProvider;
    this.passwordInteractorProvider = passwordInteractorProvider;
    this.cardInteractorProvider = cardInteractorProvider;
    this.fileInteractorProvider = fileInteractorProvider;
    this.noteInteractorProvider = noteInteractorProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DiscountCardListPresenter get() {
    // Every call resolves all nine providers again and asks the module again; nothing is cached in
    // this factory. The nine parameter types all differ, so a swapped argument would not compile.
    return provide(module, discountCardInteractorProvider.get(), itemLimitCheckerProvider.get(), passwordInteractorProvider.get(), cardInteractorProvider.get(), fileInteractorProvider.get(), noteInteractorProvider.get(), premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static DiscountCardListPresenterFactory create(CardModule module, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<SyncController> itemLimitCheckerProvider, Provider<PasswordInteractor> passwordInteractorProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<ElementsInteractor> fileInteractorProvider, Provider<NotesInteractor> noteInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new DiscountCardListPresenterFactory(module, discountCardInteractorProvider, itemLimitCheckerProvider, passwordInteractorProvider, cardInteractorProvider, fileInteractorProvider, noteInteractorProvider, premiumManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  /**
   * Static entry point for callers that already hold the resolved values. checkNotNullFromProvides
   * throws NullPointerException when the module method returns null.
   */
  public static DiscountCardListPresenter provide(CardModule instance, DiscountCardInteractor discountCardInteractor, SyncController itemLimitChecker, PasswordInteractor passwordInteractor, CardsInteractor cardInteractor, ElementsInteractor fileInteractor, NotesInteractor noteInteractor, SubscriptionInteractor premiumManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideDiscountCardListPresenter(discountCardInteractor, itemLimitChecker, passwordInteractor, cardInteractor, fileInteractor, noteInteractor, premiumManager, uiScheduler, errorReporter));
  }
}
