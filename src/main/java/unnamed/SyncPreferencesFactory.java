/*
 * Wraps AppModule.createSyncPreferences as a Factory. Each get() takes a Context from its provider
 * and calls the module method through the static provide. Nothing is cached here, so every get()
 * calls the module again.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SyncSettingsRepository through AppModule.createSyncPreferences(), in the shape Dagger generates for a @Provides method.
 */
public final class SyncPreferencesFactory implements Factory<SyncSettingsRepository> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public SyncPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncSettingsRepository get() {
    return provide(module, contextProvider.get());
  }

  public static SyncPreferencesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new SyncPreferencesFactory(module, contextProvider);
  }

  public static SyncSettingsRepository provide(AppModule instance, Context context) {
    // If createSyncPreferences returns null, checkNotNullFromProvides throws a
    // NullPointerException here instead of letting a null be injected.
    return Preconditions.checkNotNullFromProvides(instance.createSyncPreferences(context));
  }
}
