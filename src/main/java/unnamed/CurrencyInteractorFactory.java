package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SelectCurrencyInteractor through CardModule.provideCurrencyInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class CurrencyInteractorFactory implements Factory<SelectCurrencyInteractor> {
  private final CardModule module;
  private final Provider<Context> contextProvider;

  public CurrencyInteractorFactory(CardModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SelectCurrencyInteractor get() {
    return provide(module, contextProvider.get());
  }

  public static CurrencyInteractorFactory create(CardModule module, Provider<Context> contextProvider) {
    return new CurrencyInteractorFactory(module, contextProvider);
  }

  public static SelectCurrencyInteractor provide(CardModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrencyInteractor(context));
  }
}
