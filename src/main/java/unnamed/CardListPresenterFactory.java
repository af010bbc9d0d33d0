/*
 * Builds CardListPresenter for Dagger from nine dependencies, each held as a provider. The
 * constructor or create stores the CardModule and the providers. get() resolves every provider
 * once and passes the values to the static provide. provide calls
 * CardModule.provideCardListPresenter, which constructs a new CardListPresenter each time, so
 * every get() yields a separate presenter. Arguments keep one order along the way: field order,
 * get() order and provide's parameters all match.
 */
package unnamed;

import com.cysavio.secureapp.ui.card.list.CardListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides CardListPresenter through CardModule.provideCardListPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class CardListPresenterFactory implements Factory<CardListPresenter> {
  /**
   * CardModule keeps no state, so sharing one instance across calls changes nothing between
   * presenters.
   */
  private final CardModule module;
  private final Provider<CardsInteractor> cardInteractorProvider;
  private final Provider<SyncController> itemLimitCheckerProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;
  private final Provider<PasswordInteractor> passwordInteractorProvider;
  private final Provider<DiscountCardInteractor> discountCardInteractorProvider;
  private final Provider<ElementsInteractor> fileInteractorProvider;
  private final Provider<NotesInteractor> noteInteractorProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public CardListPresenterFactory(CardModule module, Provider<CardsInteractor> cardInteractorProvider, Provider<SyncController> itemLimitCheckerProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider, Provider<PasswordInteractor> passwordInteractorProvider, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<ElementsInteractor> fileInteractorProvider, Provider<NotesInteractor> noteInteractorProvider) {
    this.module = module;
    this.cardInteractorProvider = cardInteractorProvider;
    this.itemLimitCheckerProvider = itemLimitCheckerProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.passwordInteractorProvider = passwordInteractorProvider;
    this.discountCardInteractorProvider = discountCardInteractorProvider;
    this.fileInteractorProvider = fileInteractorProvider;
    this.noteInteractorProvider = noteInteractorProvider;
  }

  @Override
  public CardListPresenter get() {
    // Resolves the nine providers left to right. CardModule then passes the values to the
    // CardListPresenter constructor in a different order: premiumManager before itemLimitChecker,
    // and fileInteractor before discountCardInteractor.
    return provide(module, cardInteractorProvider.get(), itemLimitCheckerProvider.get(), premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get(), passwordInteractorProvider.get(), discountCardInteractorProvider.get(), fileInteractorProvider.get(), noteInteractorProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order, so a caller can swap one
   * for the other.
   */
  public static CardListPresenterFactory create(CardModule module, Provider<CardsInteractor> cardInteractorProvider, Provider<SyncController> itemLimitCheckerProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider, Provider<PasswordInteractor> passwordInteractorProvider, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<ElementsInteractor> fileInteractorProvider, Provider<NotesInteractor> noteInteractorProvider) {
    return new CardListPresenterFactory(module, cardInteractorProvider, itemLimitCheckerProvider, premiumManagerProvider, uiSchedulerProvider, errorReporterProvider, passwordInteractorProvider, discountCardInteractorProvider, fileInteractorProvider, noteInteractorProvider);
  }

  public static CardListPresenter provide(CardModule instance, CardsInteractor cardInteractor, SyncController itemLimitChecker, SubscriptionInteractor premiumManager, Scheduler uiScheduler, ErrorParser errorReporter, PasswordInteractor passwordInteractor, DiscountCardInteractor discountCardInteractor, ElementsInteractor fileInteractor, NotesInteractor noteInteractor) {
    // The module's Kotlin return type is non-null and it always constructs a presenter, so the
    // null check only guards the contract.
    return Preconditions.checkNotNullFromProvides(instance.provideCardListPresenter(cardInteractor, itemLimitChecker, premiumManager, uiScheduler, errorReporter, passwordInteractor, discountCardInteractor, fileInteractor, noteInteractor));
  }
}
