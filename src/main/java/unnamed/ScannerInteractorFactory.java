/*
 * Builds DocumentScannerInteractor on demand from one dependency. get() takes a ScanStorage from
 * its provider and passes it, with the module, to the static provide, which calls
 * provideInteractor and rejects a null result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides DocumentScannerInteractor through DocumentScannerModule.provideInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class ScannerInteractorFactory implements Factory<DocumentScannerInteractor> {
  private final DocumentScannerModule module;
  private final Provider<ScanStorage> scannedImagesStoreProvider;

  public ScannerInteractorFactory(DocumentScannerModule module, Provider<ScanStorage> scannedImagesStoreProvider) {
    this.module = module;
    this.scannedImagesStoreProvider = scannedImagesStoreProvider;
  }

  @Override
  public DocumentScannerInteractor get() {
    // The storage provider is asked on every call; this factory keeps no instance.
    return provide(module, scannedImagesStoreProvider.get());
  }

  public static ScannerInteractorFactory create(DocumentScannerModule module, Provider<ScanStorage> scannedImagesStoreProvider) {
    return new ScannerInteractorFactory(module, scannedImagesStoreProvider);
  }

  public static DocumentScannerInteractor provide(DocumentScannerModule instance, ScanStorage scannedImagesStore) {
    // A null interactor from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(scannedImagesStore));
  }
}
