/*
 * Builds the local store of remote settings for the injection graph. Each get() asks
 * contextProvider for a Context and passes it, with the module, to the static provide, which calls
 * RemoteModule.provideRemoteConfigCache. Nothing is kept between calls, so each get() returns
 * whatever the module builds at that moment.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides RemoteSettingsRepository through RemoteModule.provideRemoteConfigCache(), in the shape Dagger generates for a @Provides method.
 */
public final class RemoteConfigCacheFactory implements Factory<RemoteSettingsRepository> {
  private final RemoteModule module;
  private final Provider<Context> contextProvider;

  public RemoteConfigCacheFactory(RemoteModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteSettingsRepository get() {
    return provide(module, contextProvider.get());
  }

  public static RemoteConfigCacheFactory create(RemoteModule module, Provider<Context> contextProvider) {
    return new RemoteConfigCacheFactory(module, contextProvider);
  }

  public static RemoteSettingsRepository provide(RemoteModule instance, Context context) {
    // A null from the module ends here in a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigCache(context));
  }
}
