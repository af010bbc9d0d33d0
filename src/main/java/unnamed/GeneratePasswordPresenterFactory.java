/*
 * Supplies GeneratePasswordPresenter to the Dagger graph: get pulls a GeneratePasswordInteractor
 * from its provider and passes it with the module to provide, which calls the module method and
 * rejects a null result.
 */
package unnamed;

import com.cysavio.securex.ui.password.edit.generate.GeneratePasswordPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides GeneratePasswordPresenter through PresenterModule.provideGeneratePasswordPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class GeneratePasswordPresenterFactory implements Factory<GeneratePasswordPresenter> {
  private final PresenterModule module;
  /**
   * A Provider rather than an instance, so the interactor is fetched on each get rather than at
   * construction.
   */
  private final Provider<GeneratePasswordInteractor> passwordGeneratorProvider;

  public GeneratePasswordPresenterFactory(PresenterModule module, Provider<GeneratePasswordInteractor> passwordGeneratorProvider) {
    this.module = module;
    this.passwordGeneratorProvider = passwordGeneratorProvider;
  }

  @Override
  public GeneratePasswordPresenter get() {
    // Each call asks the module again; whether the presenter is shared across calls depends on the
    // module method and any scoping wrapped around this factory.
    return provide(module, passwordGeneratorProvider.get());
  }

  public static GeneratePasswordPresenterFactory create(PresenterModule module, Provider<GeneratePasswordInteractor> passwordGeneratorProvider) {
    return new GeneratePasswordPresenterFactory(module, passwordGeneratorProvider);
  }

  public static GeneratePasswordPresenter provide(PresenterModule instance, GeneratePasswordInteractor passwordGenerator) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGeneratePasswordPresenter(passwordGenerator));
  }
}
