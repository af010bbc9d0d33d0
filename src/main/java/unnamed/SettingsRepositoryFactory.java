/*
 * Supplies a Clock on demand by asking a RepositoryModule for it, with a Context fetched from the
 * provider at that moment. An instance holds only the module and the provider, and the static
 * provide method does the same work without an instance.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Clock through RepositoryModule.provideSettingsRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class SettingsRepositoryFactory implements Factory<Clock> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  public SettingsRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Clock get() {
    return provide(module, contextProvider.get());
  }

  public static SettingsRepositoryFactory create(RepositoryModule module, Provider<Context> contextProvider) {
    return new SettingsRepositoryFactory(module, contextProvider);
  }

  public static Clock provide(RepositoryModule instance, Context context) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(context));
  }
}
