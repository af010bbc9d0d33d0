/*
 * Supplies a NotificationLocalDataSource made from a Context and a ModelConverter, taking both
 * from their providers only when get is called, not when the factory is built. create only stores
 * the two providers, while newInstance takes values already in hand.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds NotificationLocalDataSource through its constructor, in the shape Dagger generates for an @Inject constructor.
 */
public final class ConnectivitySourceFactory implements Factory<NotificationLocalDataSource> {
  private final Provider<Context> contextProvider;
  private final Provider<ModelConverter> connectivityMapperProvider;

  public ConnectivitySourceFactory(Provider<Context> contextProvider, Provider<ModelConverter> connectivityMapperProvider) {
    this.contextProvider = contextProvider;
    this.connectivityMapperProvider = connectivityMapperProvider;
  }

  @Override
  public NotificationLocalDataSource get() {
    // Every get calls both providers again and builds a new source, so whether two sources share a
    // Context or converter is up to those providers.
    return newInstance(contextProvider.get(), connectivityMapperProvider.get());
  }

  public static ConnectivitySourceFactory create(Provider<Context> contextProvider, Provider<ModelConverter> connectivityMapperProvider) {
    return new ConnectivitySourceFactory(contextProvider, connectivityMapperProvider);
  }

  /**
   * Calls the constructor directly with the given values and uses no provider.
   */
  public static NotificationLocalDataSource newInstance(Context context, ModelConverter connectivityMapper) {
    return new NotificationLocalDataSource(context, connectivityMapper);
  }
}
