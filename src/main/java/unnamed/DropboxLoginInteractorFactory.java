package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides DropboxLoginInteractor through RemoteModule.provideDropboxLoginInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class DropboxLoginInteractorFactory implements Factory<DropboxLoginInteractor> {
  private final RemoteModule module;
  private final Provider<SyncManager> syncManagerProvider;

  public DropboxLoginInteractorFactory(RemoteModule module, Provider<SyncManager> syncManagerProvider) {
    this.module = module;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public DropboxLoginInteractor get() {
    return provide(module, syncManagerProvider.get());
  }

  public static DropboxLoginInteractorFactory create(RemoteModule module, Provider<SyncManager> syncManagerProvider) {
    return new DropboxLoginInteractorFactory(module, syncManagerProvider);
  }

  public static DropboxLoginInteractor provide(RemoteModule instance, SyncManager syncManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDropboxLoginInteractor(syncManager));
  }
}
