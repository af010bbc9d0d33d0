/*
 * Builds ScanStorage on demand. get() takes a FileCache and an io scheduler from their providers
 * and passes them, with the module, to the static provide, which calls provideRepository and
 * rejects a null result. Nothing is built at construction or in create.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides ScanStorage through DocumentScannerModule.provideRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class ScannedImagesStoreFactory implements Factory<ScanStorage> {
  private final DocumentScannerModule module;
  private final Provider<FileCache> fileManagerProvider;
  private final Provider<Scheduler> ioSchedulerProvider;

  public ScannedImagesStoreFactory(DocumentScannerModule module, Provider<FileCache> fileManagerProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public ScanStorage get() {
    // Both providers are queried on every call; no storage instance is kept here.
    return provide(module, fileManagerProvider.get(), ioSchedulerProvider.get());
  }

  public static ScannedImagesStoreFactory create(DocumentScannerModule module, Provider<FileCache> fileManagerProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new ScannedImagesStoreFactory(module, fileManagerProvider, ioSchedulerProvider);
  }

  public static ScanStorage provide(DocumentScannerModule instance, FileCache fileManager, Scheduler ioScheduler) {
    // A null from provideRepository ends in a NullPointerException rather than a null dependency.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(fileManager, ioScheduler));
  }
}
