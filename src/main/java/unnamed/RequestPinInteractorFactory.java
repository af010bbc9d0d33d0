/*
 * Supplies the AutofillInteractor used by the PIN request before autofill. Each get() pulls a
 * PasswordInteractor, a CardsInteractor, a LockInteractor and a KeysDataSource from their
 * providers, in that order. The static provide hands them to
 * RequestPinModule.provideRequestPinInteractor, which builds a new AutofillInteractor from the
 * same four in the same order. Nothing is stored between calls.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides AutofillInteractor through RequestPinModule.provideRequestPinInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class RequestPinInteractorFactory implements Factory<AutofillInteractor> {
  /**
   * The module is held only so its method can be called. RequestPinModule has no fields, so any
   * instance gives the same wiring.
   */
  private final RequestPinModule module;
  private final Provider<PasswordInteractor> passwordInteractorProvider;
  private final Provider<CardsInteractor> cardInteractorProvider;
  private final Provider<LockInteractor> lockManagerProvider;
  private final Provider<KeysDataSource> elementRepositoryProvider;

  public RequestPinInteractorFactory(RequestPinModule module, Provider<PasswordInteractor> passwordInteractorProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<LockInteractor> lockManagerProvider, Provider<KeysDataSource> elementRepositoryProvider) {
    this.module = module;
    this.passwordInteractorProvider = passwordInteractorProvider;
    this.cardInteractorProvider = cardInteractorProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.elementRepositoryProvider = elementRepositoryProvider;
  }

  @Override
  public AutofillInteractor get() {
    // Every call resolves all four providers again, so each get() creates a fresh interactor
    // unless the providers themselves cache.
    return provide(module, passwordInteractorProvider.get(), cardInteractorProvider.get(), lockManagerProvider.get(), elementRepositoryProvider.get());
  }

  public static RequestPinInteractorFactory create(RequestPinModule module, Provider<PasswordInteractor> passwordInteractorProvider, Provider<CardsInteractor> cardInteractorProvider, Provider<LockInteractor> lockManagerProvider, Provider<KeysDataSource> elementRepositoryProvider) {
    return new RequestPinInteractorFactory(module, passwordInteractorProvider, cardInteractorProvider, lockManagerProvider, elementRepositoryProvider);
  }

  public static AutofillInteractor provide(RequestPinModule instance, PasswordInteractor passwordInteractor, CardsInteractor cardInteractor, LockInteractor lockManager, KeysDataSource elementRepository) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestPinInteractor(passwordInteractor, cardInteractor, lockManager, elementRepository));
  }
}
