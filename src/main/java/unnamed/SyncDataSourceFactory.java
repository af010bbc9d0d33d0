/*
 * Builds the ElementSyncRepository binding that AppModule creates from seven dependencies:
 * FileContainerRepository, EntryProvider, KeysDataSource, SyncViewModel<String>, FileCache, Gson
 * and Crypto. get() resolves each provider and passes the values, with the module, to provide().
 * provide() calls the module method and refuses a null result.
 */
package unnamed;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ElementSyncRepository through AppModule.createElementSyncRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class SyncDataSourceFactory implements Factory<ElementSyncRepository> {
  /**
   * The module whose createElementSyncRepository does the construction. This factory only gathers
   * its arguments.
   */
  private final AppModule module;
  private final Provider<FileContainerRepository> fileHelperProvider;
  private final Provider<EntryProvider> cloudClientProvider;
  private final Provider<KeysDataSource> elementRepositoryProvider;
  private final Provider<SyncViewModel<String>> containerStoreProvider;
  private final Provider<FileCache> fileManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Crypto> cryptoHelperProvider;

  public SyncDataSourceFactory(AppModule module, Provider<FileContainerRepository> fileHelperProvider, Provider<EntryProvider> cloudClientProvider, Provider<KeysDataSource> elementRepositoryProvider, Provider<SyncViewModel<String>> containerStoreProvider, Provider<FileCache> fileManagerProvider, Provider<Gson> gsonProvider, Provider<Crypto> cryptoHelperProvider) {
    this.module = module;
    this.fileHelperProvider = fileHelperProvider;
    this.cloudClientProvider = cloudClientProvider;
    this.elementRepositoryProvider = elementRepositoryProvider;
    this.containerStoreProvider = containerStoreProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.gsonProvider = gsonProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public ElementSyncRepository get() {
    // Providers are resolved in parameter order on every call, and the module method is called
    // again each time. This factory keeps no repository between calls.
    return provide(module, fileHelperProvider.get(), cloudClientProvider.get(), elementRepositoryProvider.get(), containerStoreProvider.get(), fileManagerProvider.get(), gsonProvider.get(), cryptoHelperProvider.get());
  }

  public static SyncDataSourceFactory create(AppModule module, Provider<FileContainerRepository> fileHelperProvider, Provider<EntryProvider> cloudClientProvider, Provider<KeysDataSource> elementRepositoryProvider, Provider<SyncViewModel<String>> containerStoreProvider, Provider<FileCache> fileManagerProvider, Provider<Gson> gsonProvider, Provider<Crypto> cryptoHelperProvider) {
    // create() only wraps the constructor and keeps its argument order.
    return new SyncDataSourceFactory(module, fileHelperProvider, cloudClientProvider, elementRepositoryProvider, containerStoreProvider, fileManagerProvider, gsonProvider, cryptoHelperProvider);
  }

  public static ElementSyncRepository provide(AppModule instance, FileContainerRepository fileHelper, EntryProvider cloudClient, KeysDataSource elementRepository, SyncViewModel<String> containerStore, FileCache fileManager, Gson gson, Crypto cryptoHelper) {
    // The argument order must match createElementSyncRepository's parameters. A null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createElementSyncRepository(fileHelper, cloudClient, elementRepository, containerStore, fileManager, gson, cryptoHelper));
  }
}
