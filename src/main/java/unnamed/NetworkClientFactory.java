/*
 * Supplies a DbxRequestConfig to the injection graph: each get() calls
 * AppModule.createRequestConfig() again through the static provide, which throws a
 * NullPointerException if the module returns null, and no instance is kept between calls.
 */
package unnamed;

import com.dropbox.core.DbxRequestConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides DbxRequestConfig through AppModule.createRequestConfig(), in the shape Dagger generates for a @Provides method.
 */
public final class NetworkClientFactory implements Factory<DbxRequestConfig> {
  private final AppModule module;

  public NetworkClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DbxRequestConfig get() {
    return provide(module);
  }

  public static NetworkClientFactory create(AppModule module) {
    return new NetworkClientFactory(module);
  }

  public static DbxRequestConfig provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createRequestConfig());
  }
}
