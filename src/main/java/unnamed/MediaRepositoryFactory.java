/*
 * Builds an ElementsRepositoryApi on demand by taking one value from each of ten providers and
 * passing them, with the AppModule, to createFileSyncRepository. The constructor only stores the
 * providers, and nothing is resolved until get runs. Each get call asks every provider again, so
 * whether the repository receives fresh or shared objects depends on how those providers are
 * scoped. The static provide method makes the module call and rejects a null result, so get and
 * any caller holding ready instances go through the same check.
 */
package unnamed;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides ElementsRepositoryApi through AppModule.createFileSyncRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class MediaRepositoryFactory implements Factory<ElementsRepositoryApi> {
  /**
   * Receiver of createFileSyncRepository, reused unchanged on every get.
   */
  private final AppModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<FileContainerRepository> fileHelperProvider;
  /**
   * Supplies the KeysDataSource argument, which goes third in the module call; its position in
   * that call, not its name, decides where the value lands.
   */
  private final Provider<KeysDataSource> elementRepositoryProvider;
  private final Provider<Crypto> cryptoHelperProvider;
  private final Provider<FileCache> fileManagerProvider;
  private final Provider<FileUploader> fileSyncManagerProvider;
  private final Provider<SyncViewModel<String>> containerStoreProvider;
  private final Provider<FolderDefaults> exportHelperProvider;
  private final Provider<FolderFormatter> importHelperProvider;
  /**
   * Read last, like the others, at each get.
   */
  private final Provider<Scheduler> computationSchedulerProvider;

  /**
   * Stores references only: no provider is called here, so a dependency is first touched when get
   * runs.
   */
  public MediaRepositoryFactory(AppModule module, Provider<Gson> gsonProvider, Provider<FileContainerRepository> fileHelperProvider, Provider<KeysDataSource> elementRepositoryProvider, Provider<Crypto> cryptoHelperProvider, Provider<FileCache> fileManagerProvider, Provider<FileUploader> fileSyncManagerProvider, Provider<SyncViewModel<String>> containerStoreProvider, Provider<FolderDefaults> exportHelperProvider, Provider<FolderFormatter> importHelperProvider, Provider<Scheduler> computationSchedulerProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.elementRepositoryProvider = elementRepositoryProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.fileSyncManagerProvider = fileSyncManagerProvider;
    this.containerStoreProvider = containerStoreProvider;
    this.exportHelperProvider = exportHelperProvider;
    this.importHelperProvider = importHelperProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public ElementsRepositoryApi get() {
    // Java evaluates these arguments left to right, so the providers are read in declared order;
    // if one throws, the later ones are not read and createFileSyncRepository never runs.
    return provide(module, gsonProvider.get(), fileHelperProvider.get(), elementRepositoryProvider.get(), cryptoHelperProvider.get(), fileManagerProvider.get(), fileSyncManagerProvider.get(), containerStoreProvider.get(), exportHelperProvider.get(), importHelperProvider.get(), computationSchedulerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static MediaRepositoryFactory create(AppModule module, Provider<Gson> gsonProvider, Provider<FileContainerRepository> fileHelperProvider, Provider<KeysDataSource> elementRepositoryProvider, Provider<Crypto> cryptoHelperProvider, Provider<FileCache> fileManagerProvider, Provider<FileUploader> fileSyncManagerProvider, Provider<SyncViewModel<String>> containerStoreProvider, Provider<FolderDefaults> exportHelperProvider, Provider<FolderFormatter> importHelperProvider, Provider<Scheduler> computationSchedulerProvider) {
    return new MediaRepositoryFactory(module, gsonProvider, fileHelperProvider, elementRepositoryProvider, cryptoHelperProvider, fileManagerProvider, fileSyncManagerProvider, containerStoreProvider, exportHelperProvider, importHelperProvider, computationSchedulerProvider);
  }

  /**
   * Usable without providers when all ten dependencies are already at hand.
   */
  public static ElementsRepositoryApi provide(AppModule instance, Gson gson, FileContainerRepository fileHelper, KeysDataSource elementRepository, Crypto cryptoHelper, FileCache fileManager, FileUploader fileSyncManager, SyncViewModel<String> containerStore, FolderDefaults exportHelper, FolderFormatter importHelper, Scheduler computationScheduler) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so no caller ever receives a null repository.
    return Preconditions.checkNotNullFromProvides(instance.createFileSyncRepository(gson, fileHelper, elementRepository, cryptoHelper, fileManager, fileSyncManager, containerStore, exportHelper, importHelper, computationScheduler));
  }
}
