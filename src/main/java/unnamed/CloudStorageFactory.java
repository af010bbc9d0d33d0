/*
 * Builds the String-keyed FileRepository through RemoteModule.provideCloudStorage, combining the
 * EntryProvider and the FileCache from their providers. get() resolves both on every call and
 * delegates to the static provide.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FileRepository<String> through RemoteModule.provideCloudStorage(), in the shape Dagger generates for a @Provides method.
 */
public final class CloudStorageFactory implements Factory<FileRepository<String>> {
  private final RemoteModule module;
  private final Provider<EntryProvider> cloudClientProvider;
  private final Provider<FileCache> fileManagerProvider;

  public CloudStorageFactory(RemoteModule module, Provider<EntryProvider> cloudClientProvider, Provider<FileCache> fileManagerProvider) {
    this.module = module;
    this.cloudClientProvider = cloudClientProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public FileRepository<String> get() {
    // Both dependencies are fetched before the module call, the cloud client first.
    return provide(module, cloudClientProvider.get(), fileManagerProvider.get());
  }

  public static CloudStorageFactory create(RemoteModule module, Provider<EntryProvider> cloudClientProvider, Provider<FileCache> fileManagerProvider) {
    return new CloudStorageFactory(module, cloudClientProvider, fileManagerProvider);
  }

  public static FileRepository<String> provide(RemoteModule instance, EntryProvider cloudClient, FileCache fileManager) {
    // checkNotNullFromProvides throws a NullPointerException if provideCloudStorage returns null,
    // so the repository handed out is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudStorage(cloudClient, fileManager));
  }
}
