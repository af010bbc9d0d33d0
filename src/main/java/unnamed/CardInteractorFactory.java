/*
 * Builds CardsInteractor for Dagger from a Session and a Context, both taken from providers. get()
 * resolves both providers and passes the values, with the stored WalletModule, to the static
 * provide. provide calls the module and rejects a null result.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides CardsInteractor through WalletModule.provideCardInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class CardInteractorFactory implements Factory<CardsInteractor> {
  private final WalletModule module;
  private final Provider<Session> entryRepositoryProvider;
  private final Provider<Context> contextProvider;

  public CardInteractorFactory(WalletModule module, Provider<Session> entryRepositoryProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CardsInteractor get() {
    // The Session provider is read before the Context provider, matching provide's parameter
    // order.
    return provide(module, entryRepositoryProvider.get(), contextProvider.get());
  }

  public static CardInteractorFactory create(WalletModule module, Provider<Session> entryRepositoryProvider, Provider<Context> contextProvider) {
    return new CardInteractorFactory(module, entryRepositoryProvider, contextProvider);
  }

  public static CardsInteractor provide(WalletModule instance, Session entryRepository, Context context) {
    // checkNotNullFromProvides throws NullPointerException if provideCardInteractor returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCardInteractor(entryRepository, context));
  }
}
