/*
 * Builds a FileNotificationRepository on each get(). It takes a NotificationLocalDataSource from
 * connectivitySourceProvider at that moment and passes it to
 * AppModule.createNotificationsRepository through the static provide. Nothing is cached, so two
 * get() calls make two module calls, and a null result from the module fails with a
 * NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FileNotificationRepository through AppModule.createNotificationsRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class NetworkMonitorFactory implements Factory<FileNotificationRepository> {
  private final AppModule module;
  private final Provider<NotificationLocalDataSource> connectivitySourceProvider;

  public NetworkMonitorFactory(AppModule module, Provider<NotificationLocalDataSource> connectivitySourceProvider) {
    this.module = module;
    this.connectivitySourceProvider = connectivitySourceProvider;
  }

  @Override
  public FileNotificationRepository get() {
    // The provider is read here, not in the constructor, so the data source is resolved only when
    // a repository is requested.
    return provide(module, connectivitySourceProvider.get());
  }

  public static NetworkMonitorFactory create(AppModule module, Provider<NotificationLocalDataSource> connectivitySourceProvider) {
    return new NetworkMonitorFactory(module, connectivitySourceProvider);
  }

  public static FileNotificationRepository provide(AppModule instance, NotificationLocalDataSource connectivitySource) {
    return Preconditions.checkNotNullFromProvides(instance.createNotificationsRepository(connectivitySource));
  }
}
