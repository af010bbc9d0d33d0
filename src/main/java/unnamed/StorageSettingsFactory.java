package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides StorageSettings through RepositoryModule.provideStorageSettings(), in the shape Dagger generates for a @Provides method.
 */
public final class StorageSettingsFactory implements Factory<StorageSettings> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  public StorageSettingsFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageSettings get() {
    return provide(module, contextProvider.get());
  }

  public static StorageSettingsFactory create(RepositoryModule module, Provider<Context> contextProvider) {
    return new StorageSettingsFactory(module, contextProvider);
  }

  public static StorageSettings provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideStorageSettings(context));
  }
}
