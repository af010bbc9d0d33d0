/*
 * Builds a PasswordInteractor for Dagger on each get() call. It first takes a Session from its
 * provider and then passes that Session to the stored PasswordDataModule, which wraps it.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides PasswordInteractor through PasswordDataModule.providePasswordInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class PasswordInteractorFactory implements Factory<PasswordInteractor> {
  private final PasswordDataModule module;
  private final Provider<Session> entryRepositoryProvider;

  public PasswordInteractorFactory(PasswordDataModule module, Provider<Session> entryRepositoryProvider) {
    this.module = module;
    this.entryRepositoryProvider = entryRepositoryProvider;
  }

  @Override
  public PasswordInteractor get() {
    // The Session is requested from the provider on every call, not once when this factory is
    // constructed.
    return provide(module, entryRepositoryProvider.get());
  }

  public static PasswordInteractorFactory create(PasswordDataModule module, Provider<Session> entryRepositoryProvider) {
    return new PasswordInteractorFactory(module, entryRepositoryProvider);
  }

  public static PasswordInteractor provide(PasswordDataModule instance, Session entryRepository) {
    // If the module returns null, this throws NullPointerException here instead of handing the
    // null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePasswordInteractor(entryRepository));
  }
}
