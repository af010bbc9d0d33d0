/*
 * Wires a SortableItemRepository from a Gson instance, a FileContainerRepository, a KeysDataSource
 * and a Crypto by passing them to AppModule.createContainerRepository. get() resolves the four
 * providers in field order and hands the values to the static provide(), which can also be called
 * directly with values already at hand.
 */
package unnamed;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SortableItemRepository through AppModule.createContainerRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class FolderRepositoryFactory implements Factory<SortableItemRepository> {
  private final AppModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<FileContainerRepository> fileHelperProvider;
  private final Provider<KeysDataSource> elementRepositoryProvider;
  private final Provider<Crypto> cryptoHelperProvider;

  public FolderRepositoryFactory(AppModule module, Provider<Gson> gsonProvider, Provider<FileContainerRepository> fileHelperProvider, Provider<KeysDataSource> elementRepositoryProvider, Provider<Crypto> cryptoHelperProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.elementRepositoryProvider = elementRepositoryProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public SortableItemRepository get() {
    // Every call asks each provider again and reruns the module method; if that method constructs
    // a new repository, two get() calls yield two repositories unless the binding is scoped
    // outside this class.
    return provide(module, gsonProvider.get(), fileHelperProvider.get(), elementRepositoryProvider.get(), cryptoHelperProvider.get());
  }

  public static FolderRepositoryFactory create(AppModule module, Provider<Gson> gsonProvider, Provider<FileContainerRepository> fileHelperProvider, Provider<KeysDataSource> elementRepositoryProvider, Provider<Crypto> cryptoHelperProvider) {
    return new FolderRepositoryFactory(module, gsonProvider, fileHelperProvider, elementRepositoryProvider, cryptoHelperProvider);
  }

  public static SortableItemRepository provide(AppModule instance, Gson gson, FileContainerRepository fileHelper, KeysDataSource elementRepository, Crypto cryptoHelper) {
    // A null from createContainerRepository fails here as NullPointerException instead of reaching
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.createContainerRepository(gson, fileHelper, elementRepository, cryptoHelper));
  }
}
