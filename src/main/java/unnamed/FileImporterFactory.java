/*
 * Wraps AppModule.createFileRepository(): get() pulls a Crypto, FileCache and FileUploader from
 * the providers on every call and hands them with the module to the static provide(), whose result
 * is returned without caching.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ModelFactoryImpl through AppModule.createFileRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class FileImporterFactory implements Factory<ModelFactoryImpl> {
  /**
   * The module instance is held as given, and its createFileRepository is called again for each
   * get().
   */
  private final AppModule module;
  private final Provider<Crypto> cryptoHelperProvider;
  private final Provider<FileCache> fileManagerProvider;
  private final Provider<FileUploader> fileSyncManagerProvider;

  public FileImporterFactory(AppModule module, Provider<Crypto> cryptoHelperProvider, Provider<FileCache> fileManagerProvider, Provider<FileUploader> fileSyncManagerProvider) {
    this.module = module;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.fileSyncManagerProvider = fileSyncManagerProvider;
  }

  @Override
  public ModelFactoryImpl get() {
    return provide(module, cryptoHelperProvider.get(), fileManagerProvider.get(), fileSyncManagerProvider.get());
  }

  public static FileImporterFactory create(AppModule module, Provider<Crypto> cryptoHelperProvider, Provider<FileCache> fileManagerProvider, Provider<FileUploader> fileSyncManagerProvider) {
    return new FileImporterFactory(module, cryptoHelperProvider, fileManagerProvider, fileSyncManagerProvider);
  }

  public static ModelFactoryImpl provide(AppModule instance, Crypto cryptoHelper, FileCache fileManager, FileUploader fileSyncManager) {
    // checkNotNullFromProvides throws a NullPointerException when createFileRepository returns
    // null, so a null never reaches the object being injected.
    return Preconditions.checkNotNullFromProvides(instance.createFileRepository(cryptoHelper, fileManager, fileSyncManager));
  }
}
