package unnamed;

import com.cysavio.secureapp.ui.photos.search.PhotoSearchPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides PhotoSearchPresenter through PhotoModule.providePhotoSearchPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class PhotoSearchPresenterFactory implements Factory<PhotoSearchPresenter> {
  private final PhotoModule module;
  private final Provider<ElementsInteractor> fileInteractorProvider;
  private final Provider<PasswordInteractor> passwordInteractorProvider;
  private final Provider<CardsInteractor> cardInteractorProvider;
  private final Provider<DiscountCardInteractor> discountCardInteractorProvider;
  private final Provider<NotesInteractor> noteInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public PhotoSearchPresenterFactory(PhotoModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<PasswordInteractor> passwordInteractorProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<NotesInteractor> noteInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.fileInteractorProvider = fileInteractorProvider;
    this.passwordInteractorProvider = passwordInteractorProvider;
    this.cardInteractorProvider = cardInteractorProvider;
    this.discountCardInteractorProvider = discountCardInteractorProvider;
    this.noteInteractorProvider = noteInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public PhotoSearchPresenter get() {
    return provide(module, fileInteractorProvider.get(), passwordInteractorProvider.get(), cardInteractorProvider.get(), discountCardInteractorProvider.get(), noteInteractorProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static PhotoSearchPresenterFactory create(PhotoModule module, Provider<ElementsInteractor> fileInteractorProvider, Provider<PasswordInteractor> passwordInteractorProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<NotesInteractor> noteInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new PhotoSearchPresenterFactory(module, fileInteractorProvider, passwordInteractorProvider, cardInteractorProvider, discountCardInteractorProvider, noteInteractorProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static PhotoSearchPresenter provide(PhotoModule instance, ElementsInteractor fileInteractor, PasswordInteractor passwordInteractor, CardsInteractor cardInteractor, DiscountCardInteractor discountCardInteractor, NotesInteractor noteInteractor, Scheduler uiScheduler, ErrorParser errorReporter) {
    return Preconditions.checkNotNullFromProvides(instance.providePhotoSearchPresenter(fileInteractor, passwordInteractor, cardInteractor, discountCardInteractor, noteInteractor, uiScheduler, errorReporter));
  }
}
