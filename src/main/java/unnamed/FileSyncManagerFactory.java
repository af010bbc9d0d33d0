/*
 * Assembles a FileUploader by passing a FileCache, a String SyncViewModel and an EntryProvider to
 * RemoteModule.provideFileSyncManager. Nothing is resolved at construction: each get() asks the
 * three providers for a value in declaration order and then calls the static provide(), which can
 * also be called without a factory instance. Whether repeated get() calls share one uploader is
 * decided by the module method and any scoping outside this class.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FileUploader through RemoteModule.provideFileSyncManager(), in the shape Dagger generates for a @Provides method.
 */
public final class FileSyncManagerFactory implements Factory<FileUploader> {
  private final RemoteModule module;
  private final Provider<FileCache> fileManagerProvider;
  private final Provider<SyncViewModel<String>> containerStoreProvider;
  private final Provider<EntryProvider> cloudClientProvider;

  public FileSyncManagerFactory(RemoteModule module, Provider<FileCache> fileManagerProvider, Provider<SyncViewModel<String>> containerStoreProvider, Provider<EntryProvider> cloudClientProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
    this.containerStoreProvider = containerStoreProvider;
    this.cloudClientProvider = cloudClientProvider;
  }

  @Override
  public FileUploader get() {
    // All three providers are resolved before the module method runs, so a failure in any of them
    // stops the uploader from being built.
    return provide(module, fileManagerProvider.get(), containerStoreProvider.get(), cloudClientProvider.get());
  }

  public static FileSyncManagerFactory create(RemoteModule module, Provider<FileCache> fileManagerProvider, Provider<SyncViewModel<String>> containerStoreProvider, Provider<EntryProvider> cloudClientProvider) {
    return new FileSyncManagerFactory(module, fileManagerProvider, containerStoreProvider, cloudClientProvider);
  }

  public static FileUploader provide(RemoteModule instance, FileCache fileManager, SyncViewModel<String> containerStore, EntryProvider cloudClient) {
    // A null result from provideFileSyncManager becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFileSyncManager(fileManager, containerStore, cloudClient));
  }
}
