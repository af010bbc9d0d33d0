/*
 * Hands Dagger a GeneratePasswordInteractor. Each get() call invokes provideInteractor() on the
 * stored PresenterModule, so this factory keeps no instance of its own.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides GeneratePasswordInteractor through PresenterModule.provideInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class PasswordGeneratorFactory implements Factory<GeneratePasswordInteractor> {
  private final PresenterModule module;

  public PasswordGeneratorFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public GeneratePasswordInteractor get() {
    return provide(module);
  }

  public static PasswordGeneratorFactory create(PresenterModule module) {
    return new PasswordGeneratorFactory(module);
  }

  public static GeneratePasswordInteractor provide(PresenterModule instance) {
    // If the module method returns null, this throws NullPointerException instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor());
  }
}
