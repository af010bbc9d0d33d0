package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides SyncViewModel<String> through RemoteModule.provideContainerStore(), in the shape Dagger generates for a @Provides method.
 */
public final class ContainerStoreFactory implements Factory<SyncViewModel<String>> {
  private final RemoteModule module;
  private final Provider<FileSelectionStore<String>> localStorageProvider;
  private final Provider<FileRepository<String>> cloudStorageProvider;
  private final Provider<BatchCompletable<String>> fileStorageProvider;
  private final Provider<LoaderLaunchController> storageLocatorProvider;
  private final Provider<Scheduler> networkSchedulerProvider;

  public ContainerStoreFactory(RemoteModule module, Provider<FileSelectionStore<String>> localStorageProvider, Provider<FileRepository<String>> cloudStorageProvider, Provider<BatchCompletable<String>> fileStorageProvider, Provider<LoaderLaunchController> storageLocatorProvider, Provider<Scheduler> networkSchedulerProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.cloudStorageProvider = cloudStorageProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.storageLocatorProvider = storageLocatorProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
  }

  @Override
  public SyncViewModel<String> get() {
    return provide(module, localStorageProvider.get(), cloudStorageProvider.get(), fileStorageProvider.get(), storageLocatorProvider.get(), networkSchedulerProvider.get());
  }

  public static ContainerStoreFactory create(RemoteModule module, Provider<FileSelectionStore<String>> localStorageProvider, Provider<FileRepository<String>> cloudStorageProvider, Provider<BatchCompletable<String>> fileStorageProvider, Provider<LoaderLaunchController> storageLocatorProvider, Provider<Scheduler> networkSchedulerProvider) {
    return new ContainerStoreFactory(module, localStorageProvider, cloudStorageProvider, fileStorageProvider, storageLocatorProvider, networkSchedulerProvider);
  }

  public static SyncViewModel<String> provide(RemoteModule instance, FileSelectionStore<String> localStorage, FileRepository<String> cloudStorage, BatchCompletable<String> fileStorage, LoaderLaunchController storageLocator, Scheduler networkScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideContainerStore(localStorage, cloudStorage, fileStorage, storageLocator, networkScheduler));
  }
}
