/*
 * Builds a UiStateRepository on each get() call by passing the Context from its provider to
 * RepositoryModule.provideUserAccountRepository through the static provide.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides UiStateRepository through RepositoryModule.provideUserAccountRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class UserAccountRepositoryFactory implements Factory<UiStateRepository> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  public UserAccountRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UiStateRepository get() {
    // The Context is fetched per call, so this factory holds only the provider, never a Context
    // itself.
    return provide(module, contextProvider.get());
  }

  public static UserAccountRepositoryFactory create(RepositoryModule module, Provider<Context> contextProvider) {
    return new UserAccountRepositoryFactory(module, contextProvider);
  }

  public static UiStateRepository provide(RepositoryModule instance, Context context) {
    // A null return from the module becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAccountRepository(context));
  }
}
