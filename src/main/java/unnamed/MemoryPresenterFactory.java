/*
 * Creates a MemoryPresenter by resolving seven providers (five interactors, a Scheduler and an
 * ErrorParser) and passing their values to PresenterModule.provideMemoryPresenter. The providers
 * are stored at construction and read only inside get, and they are read again on each call.
 * provide makes the module call and refuses a null result, so get and direct callers share one
 * path.
 */
package unnamed;

import com.cysavio.securex.ui.memory.MemoryPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides MemoryPresenter through PresenterModule.provideMemoryPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class MemoryPresenterFactory implements Factory<MemoryPresenter> {
  /**
   * The module instance every presenter is built through, reused on each get.
   */
  private final PresenterModule module;
  private final Provider<DiscountCardInteractor> discountCardInteractorProvider;
  private final Provider<PasswordInteractor> passwordInteractorProvider;
  private final Provider<CardsInteractor> cardInteractorProvider;
  private final Provider<ElementsInteractor> fileInteractorProvider;
  private final Provider<NotesInteractor> noteInteractorProvider;
  /**
   * Read at every get, like the other providers; whether the same Scheduler reaches each presenter
   * depends on this provider.
   */
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public MemoryPresenterFactory(PresenterModule module, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<PasswordInteractor> passwordInteractorProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<ElementsInteractor> fileInteractorProvider, Provider<NotesInteractor> noteInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.discountCardInteractorProvider = discountCardInteractorProvider;
    this.passwordInteractorProvider = passwordInteractorProvider;
    this.cardInteractorProvider = cardInteractorProvider;
    this.fileInteractorProvider = fileInteractorProvider;
    this.noteInteractorProvider = noteInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public MemoryPresenter get() {
    // Arguments are resolved left to right. If one provider throws, the later ones are not read
    // and no presenter is built.
    return provide(module, discountCardInteractorProvider.get(), passwordInteractorProvider.get(), cardInteractorProvider.get(), fileInteractorProvider.get(), noteInteractorProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  /**
   * Equivalent to the constructor with the same arguments.
   */
  public static MemoryPresenterFactory create(PresenterModule module, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<PasswordInteractor> passwordInteractorProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<ElementsInteractor> fileInteractorProvider, Provider<NotesInteractor> noteInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new MemoryPresenterFactory(module, discountCardInteractorProvider, passwordInteractorProvider, cardInteractorProvider, fileInteractorProvider, noteInteractorProvider, uiSchedulerProvider, errorReporterProvider);
  }

  /**
   * Takes ready values instead of providers, so it can be called with dependencies already at
   * hand.
   */
  public static MemoryPresenter provide(PresenterModule instance, DiscountCardInteractor discountCardInteractor, PasswordInteractor passwordInteractor, CardsInteractor cardInteractor, ElementsInteractor fileInteractor, NotesInteractor noteInteractor, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A null from provideMemoryPresenter becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMemoryPresenter(discountCardInteractor, passwordInteractor, cardInteractor, fileInteractor, noteInteractor, uiScheduler, errorReporter));
  }
}
