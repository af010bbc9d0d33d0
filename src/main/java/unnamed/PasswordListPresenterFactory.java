/*
 * Gives Dagger a PasswordListPresenter. The constructor and create() only store the module and its
 * ten providers, so no dependency is resolved until get() runs, and each get() asks every provider
 * again. The static provide() takes values that have already been resolved and passes them,
 * together with the module, to providePasswordListPresenter. This lets a caller that already holds
 * the dependencies build a presenter without going through providers.
 */
package unnamed;

import com.cysavio.securex.ui.password.list.PasswordListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides PasswordListPresenter through PasswordModule.providePasswordListPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class PasswordListPresenterFactory implements Factory<PasswordListPresenter> {
  /**
   * The module whose method builds the presenter; it is fixed for the whole life of this factory.
   */
  private final PasswordModule module;
  private final Provider<PasswordInteractor> passwordInteractorProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<SyncController> itemLimitCheckerProvider;
  private final Provider<OnboardingInteractor> offerManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;
  private final Provider<CardsInteractor> cardInteractorProvider;
  private final Provider<DiscountCardInteractor> discountCardInteractorProvider;
  private final Provider<ElementsInteractor> fileInteractorProvider;
  private final Provider<NotesInteractor> noteInteractorProvider;

  /**
   * Every provider here has a distinct type, so passing arguments in the wrong order fails to
   * compile instead of wiring in the wrong dependency.
   */
  public PasswordListPresenterFactory(PasswordModule module, Provider<PasswordInteractor> passwordInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<SyncController> itemLimitCheckerProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<ElementsInteractor> fileInteractorProvider, Provider<NotesInteractor> noteInteractorProvider) {
    this.module = module;
    this.passwordInteractorProvider = passwordInteractorProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.itemLimitCheckerProvider = itemLimitCheckerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.cardInteractorProvider = cardInteractorProvider;
    this.discountCardInteractorProvider = discountCardInteractorProvider;
    this.fileInteractorProvider = fileInteractorProvider;
    this.noteInteractorProvider = noteInteractorProvider;
  }

  @Override
  public PasswordListPresenter get() {
    // Providers are called in parameter order, once each. If a provider throws, the build stops
    // before the module method is ever reached.
    return provide(module, passwordInteractorProvider.get(), premiumManagerProvider.get(), itemLimitCheckerProvider.get(), offerManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get(), cardInteractorProvider.get(), discountCardInteractorProvider.get(), fileInteractorProvider.get(), noteInteractorProvider.get());
  }

  public static PasswordListPresenterFactory create(PasswordModule module, Provider<PasswordInteractor> passwordInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<SyncController> itemLimitCheckerProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<ElementsInteractor> fileInteractorProvider, Provider<NotesInteractor> noteInteractorProvider) {
    return new PasswordListPresenterFactory(module, passwordInteractorProvider, premiumManagerProvider, itemLimitCheckerProvider, offerManagerProvider, uiSchedulerProvider, errorReporterProvider, cardInteractorProvider, discountCardInteractorProvider, fileInteractorProvider, noteInteractorProvider);
  }

  public static PasswordListPresenter provide(PasswordModule instance, PasswordInteractor passwordInteractor, SubscriptionInteractor premiumManager, SyncController itemLimitChecker, OnboardingInteractor offerManager, Scheduler uiScheduler, ErrorParser errorReporter, CardsInteractor cardInteractor, DiscountCardInteractor discountCardInteractor, ElementsInteractor fileInteractor, NotesInteractor noteInteractor) {
    // The module method receives the ten values in the order shown, and a null presenter coming
    // back from it throws NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providePasswordListPresenter(passwordInteractor, premiumManager, itemLimitChecker, offerManager, uiScheduler, errorReporter, cardInteractor, discountCardInteractor, fileInteractor, noteInteractor));
  }
}
