/*
 * Builds the SyncRepository binding from RepositoryModule. get() takes a Context and a
 * SyncSettingsRepository from their providers and passes them to provide(), which calls the module
 * and refuses a null result.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SyncRepository through RepositoryModule.provideStorageSettings(), in the shape Dagger generates for a @Provides method.
 */
public final class StorageSettingsFactory implements Factory<SyncRepository> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SyncSettingsRepository> syncPreferencesProvider;

  public StorageSettingsFactory(RepositoryModule module, Provider<Context> contextProvider, Provider<SyncSettingsRepository> syncPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
  }

  @Override
  public SyncRepository get() {
    // Nothing is cached here: every get() resolves both providers and calls the module again.
    return provide(module, contextProvider.get(), syncPreferencesProvider.get());
  }

  public static StorageSettingsFactory create(RepositoryModule module, Provider<Context> contextProvider, Provider<SyncSettingsRepository> syncPreferencesProvider) {
    return new StorageSettingsFactory(module, contextProvider, syncPreferencesProvider);
  }

  public static SyncRepository provide(RepositoryModule instance, Context context, SyncSettingsRepository syncPreferences) {
    // A null from the module method ends in a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideStorageSettings(context, syncPreferences));
  }
}
