/*
 * Builds a NoteListPresenter from NoteModule and nine dependencies, each behind its own Provider.
 * get() calls every provider once, in field order, and passes the results to the static provide.
 * provide calls NoteModule.provideNoteListPresenter and throws a NullPointerException if it
 * returns null. The factory keeps no presenter, so each get() yields whatever the module creates;
 * with the NoteModule shown here, that is a new presenter every time.
 */
package unnamed;

import com.cysavio.securex.ui.notes.list.NoteListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides NoteListPresenter through NoteModule.provideNoteListPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class NoteListPresenterFactory implements Factory<NoteListPresenter> {
  /**
   * Providers are stored unresolved; nothing is created until get() runs.
   */
  private final NoteModule module;
  private final Provider<NotesInteractor> noteInteractorProvider;
  private final Provider<PasswordInteractor> passwordInteractorProvider;
  private final Provider<CardsInteractor> cardInteractorProvider;
  private final Provider<DiscountCardInteractor> discountCardInteractorProvider;
  private final Provider<ElementsInteractor> fileInteractorProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  /**
   * Supplies the SyncController that provide passes on as the module's itemLimitChecker argument.
   */
  private final Provider<SyncController> itemLimitCheckerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public NoteListPresenterFactory(NoteModule module, Provider<NotesInteractor> noteInteractorProvider, Provider<PasswordInteractor> passwordInteractorProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<ElementsInteractor> fileInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<SyncController> itemLimitCheckerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.noteInteractorProvider = noteInteractorProvider;
    this.passwordInteractorProvider = passwordInteractorProvider;
    this.cardInteractorProvider = cardInteractorProvider;
    this.discountCardInteractorProvider = discountCardInteractorProvider;
    this.fileInteractorProvider = fileInteractorProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.itemLimitCheckerProvider = itemLimitCheckerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public NoteListPresenter get() {
    // Each get() resolves all nine providers before the module runs, so a failure in any provider
    // stops construction before NoteModule is called.
    return provide(module, noteInteractorProvider.get(), passwordInteractorProvider.get(), cardInteractorProvider.get(), discountCardInteractorProvider.get(), fileInteractorProvider.get(), premiumManagerProvider.get(), itemLimitCheckerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  /**
   * Static entry point equal to the constructor; the providers must be given in the same order as
   * the constructor's parameters.
   */
  public static NoteListPresenterFactory create(NoteModule module, Provider<NotesInteractor> noteInteractorProvider, Provider<PasswordInteractor> passwordInteractorProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<ElementsInteractor> fileInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<SyncController> itemLimitCheckerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new NoteListPresenterFactory(module, noteInteractorProvider, passwordInteractorProvider, cardInteractorProvider, discountCardInteractorProvider, fileInteractorProvider, premiumManagerProvider, itemLimitCheckerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  /**
   * Usable without a factory instance when all dependencies are already at hand; the arguments go
   * to the module in the order of its parameter list.
   */
  public static NoteListPresenter provide(NoteModule instance, NotesInteractor noteInteractor, PasswordInteractor passwordInteractor, CardsInteractor cardInteractor, DiscountCardInteractor discountCardInteractor, ElementsInteractor fileInteractor, SubscriptionInteractor premiumManager, SyncController itemLimitChecker, Scheduler uiScheduler, ErrorParser errorReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideNoteListPresenter(noteInteractor, passwordInteractor, cardInteractor, discountCardInteractor, fileInteractor, premiumManager, itemLimitChecker, uiScheduler, errorReporter));
  }
}
