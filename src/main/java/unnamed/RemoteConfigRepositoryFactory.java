/*
 * Produces RemoteControlSync from two inputs. Each get() pulls an ItemStreamSource and a
 * RemoteSettingsRepository from their providers and passes both, with the module, to the static
 * provide. The factory keeps no result, so any caching belongs to whatever wraps it.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides RemoteControlSync through RemoteModule.provideRemoteConfigRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class RemoteConfigRepositoryFactory implements Factory<RemoteControlSync> {
  private final RemoteModule module;
  private final Provider<ItemStreamSource> remoteConfigSourceProvider;
  private final Provider<RemoteSettingsRepository> remoteConfigCacheProvider;

  public RemoteConfigRepositoryFactory(RemoteModule module, Provider<ItemStreamSource> remoteConfigSourceProvider, Provider<RemoteSettingsRepository> remoteConfigCacheProvider) {
    this.module = module;
    this.remoteConfigSourceProvider = remoteConfigSourceProvider;
    this.remoteConfigCacheProvider = remoteConfigCacheProvider;
  }

  @Override
  public RemoteControlSync get() {
    // Java evaluates the arguments left to right, so the source provider is resolved before the
    // cache provider, and both are resolved before the module method runs.
    return provide(module, remoteConfigSourceProvider.get(), remoteConfigCacheProvider.get());
  }

  public static RemoteConfigRepositoryFactory create(RemoteModule module, Provider<ItemStreamSource> remoteConfigSourceProvider, Provider<RemoteSettingsRepository> remoteConfigCacheProvider) {
    return new RemoteConfigRepositoryFactory(module, remoteConfigSourceProvider, remoteConfigCacheProvider);
  }

  public static RemoteControlSync provide(RemoteModule instance, ItemStreamSource remoteConfigSource, RemoteSettingsRepository remoteConfigCache) {
    // A null result from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigRepository(remoteConfigSource, remoteConfigCache));
  }
}
