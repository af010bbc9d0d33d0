/*
 * Gives Dagger a PreferenceStorage by calling RepositoryModule.providePreferenceStorage on the
 * held module, through get() or the static provide(). Nothing is injected or cached, and a null
 * result throws NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides PreferenceStorage through RepositoryModule.providePreferenceStorage(), in the shape Dagger generates for a @Provides method.
 */
public final class PreferenceStorageFactory implements Factory<PreferenceStorage> {
  private final RepositoryModule module;

  public PreferenceStorageFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PreferenceStorage get() {
    return provide(module);
  }

  public static PreferenceStorageFactory create(RepositoryModule module) {
    return new PreferenceStorageFactory(module);
  }

  public static PreferenceStorage provide(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceStorage());
  }
}
