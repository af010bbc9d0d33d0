/*
 * get() takes a FileCache from its provider, hands it to the module's createFileCache, and returns
 * the FileUriProvider built from it after a non-null check.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FileUriProvider through AppModule.createFileCache(), in the shape Dagger generates for a @Provides method.
 */
public final class ImageLoaderFactory implements Factory<FileUriProvider> {
  private final AppModule module;
  private final Provider<FileCache> fileManagerProvider;

  public ImageLoaderFactory(AppModule module, Provider<FileCache> fileManagerProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public FileUriProvider get() {
    return provide(module, fileManagerProvider.get());
  }

  public static ImageLoaderFactory create(AppModule module, Provider<FileCache> fileManagerProvider) {
    return new ImageLoaderFactory(module, fileManagerProvider);
  }

  public static FileUriProvider provide(AppModule instance, FileCache fileManager) {
    // A null from createFileCache fails here with a NullPointerException instead of reaching
    // whatever depends on FileUriProvider.
    return Preconditions.checkNotNullFromProvides(instance.createFileCache(fileManager));
  }
}
