/*
 * Builds a MainPreferences on each get() by taking a Context and a SyncSettingsRepository from
 * their providers and passing them, with the held MainModule, to the static provide.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides MainPreferences through MainModule.provideMainInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class MainInteractorFactory implements Factory<MainPreferences> {
  private final MainModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SyncSettingsRepository> syncPreferencesProvider;

  public MainInteractorFactory(MainModule module, Provider<Context> contextProvider, Provider<SyncSettingsRepository> syncPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
  }

  @Override
  public MainPreferences get() {
    // Nothing is cached here: each call asks both providers and the module again, and returns a
    // new instance.
    return provide(module, contextProvider.get(), syncPreferencesProvider.get());
  }

  public static MainInteractorFactory create(MainModule module, Provider<Context> contextProvider, Provider<SyncSettingsRepository> syncPreferencesProvider) {
    return new MainInteractorFactory(module, contextProvider, syncPreferencesProvider);
  }

  public static MainPreferences provide(MainModule instance, Context context, SyncSettingsRepository syncPreferences) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.provideMainInteractor(context, syncPreferences));
  }
}
