/*
 * Creates NetworkMonitor instances for Dagger by asking AppModule for one, using a Context from
 * the injected provider.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides NetworkMonitor through AppModule.createNetworkMonitor(), in the shape Dagger generates for a @Provides method.
 */
public final class PermissionHelperFactory implements Factory<NetworkMonitor> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public PermissionHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    // The context is fetched anew on each get(), and no monitor is kept here, so each call reaches
    // createNetworkMonitor again.
    return provide(module, contextProvider.get());
  }

  public static PermissionHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new PermissionHelperFactory(module, contextProvider);
  }

  public static NetworkMonitor provide(AppModule instance, Context context) {
    // checkNotNullFromProvides throws if the module returns null, instead of letting null reach an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.createNetworkMonitor(context));
  }
}
