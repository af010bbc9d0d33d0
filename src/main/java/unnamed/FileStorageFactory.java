/*
 * Builds the String BatchCompletable by handing a FileCache, fetched from its provider on every
 * get(), to RemoteModule.provideFileStorage; the constructor and create() only store the module
 * and provider, and both get() and direct callers go through the static provide().
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides BatchCompletable<String> through RemoteModule.provideFileStorage(), in the shape Dagger generates for a @Provides method.
 */
public final class FileStorageFactory implements Factory<BatchCompletable<String>> {
  private final RemoteModule module;
  private final Provider<FileCache> fileManagerProvider;

  public FileStorageFactory(RemoteModule module, Provider<FileCache> fileManagerProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public BatchCompletable<String> get() {
    return provide(module, fileManagerProvider.get());
  }

  public static FileStorageFactory create(RemoteModule module, Provider<FileCache> fileManagerProvider) {
    return new FileStorageFactory(module, fileManagerProvider);
  }

  public static BatchCompletable<String> provide(RemoteModule instance, FileCache fileManager) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // null is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFileStorage(fileManager));
  }
}
