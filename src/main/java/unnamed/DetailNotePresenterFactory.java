/*
 * Creates DetailNotePresenter on demand. get pulls a notes interactor, subscription interactor, UI
 * scheduler and error parser from the injected providers and feeds them to
 * provideDetailNotePresenter on the NoteDetailModule it was built with. The static create mirrors
 * the constructor, and the static provide does the module call plus a non-null check, so both
 * paths yield the same kind of presenter.
 */
package unnamed;

import com.cysavio.securex.ui.notes.detail.DetailNotePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides DetailNotePresenter through NoteDetailModule.provideDetailNotePresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class DetailNotePresenterFactory implements Factory<DetailNotePresenter> {
  private final NoteDetailModule module;
  private final Provider<NotesInteractor> noteInteractorProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public DetailNotePresenterFactory(NoteDetailModule module, Provider<NotesInteractor> noteInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.noteInteractorProvider = noteInteractorProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DetailNotePresenter get() {
    // Here the subscription interactor comes before the scheduler, unlike in the discount card and
    // document factories. The two types differ, so swapping the arguments would not compile.
    return provide(module, noteInteractorProvider.get(), premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static DetailNotePresenterFactory create(NoteDetailModule module, Provider<NotesInteractor> noteInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new DetailNotePresenterFactory(module, noteInteractorProvider, premiumManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static DetailNotePresenter provide(NoteDetailModule instance, NotesInteractor noteInteractor, SubscriptionInteractor premiumManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    // checkNotNullFromProvides either returns the module's presenter or throws
    // NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailNotePresenter(noteInteractor, premiumManager, uiScheduler, errorReporter));
  }
}
