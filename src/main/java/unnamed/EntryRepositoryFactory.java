/*
 * Dagger factory for Session. It holds AppModule and eight providers, resolves each of them on
 * every get, and passes them in order to AppModule.createElementsRepository through the static
 * provide. Among them are the container repository, the key source, crypto, a computation
 * scheduler, the flags storage and the three serializers, ElementCrypter among them.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides Session through AppModule.createElementsRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class EntryRepositoryFactory implements Factory<Session> {
  private final AppModule module;
  /**
   * The eight provider types all differ, so passing arguments in the wrong order fails to compile
   * rather than wiring the wrong dependency.
   */
  private final Provider<FileContainerRepository> fileHelperProvider;
  private final Provider<KeysDataSource> elementRepositoryProvider;
  private final Provider<Crypto> cryptoHelperProvider;
  private final Provider<Scheduler> computationSchedulerProvider;
  private final Provider<ElementFlagsStorage> thumbnailCacheProvider;
  private final Provider<ElementCrypter> entrySerializerProvider;
  private final Provider<ItemEncryptor> fieldSerializerProvider;
  private final Provider<ItemSerializer> iconSerializerProvider;

  public EntryRepositoryFactory(AppModule module, Provider<FileContainerRepository> fileHelperProvider, Provider<KeysDataSource> elementRepositoryProvider, Provider<Crypto> cryptoHelperProvider, Provider<Scheduler> computationSchedulerProvider, Provider<ElementFlagsStorage> thumbnailCacheProvider, Provider<ElementCrypter> entrySerializerProvider, Provider<ItemEncryptor> fieldSerializerProvider, Provider<ItemSerializer> iconSerializerProvider) {
    this.module = module;
    this.fileHelperProvider = fileHelperProvider;
    this.elementRepositoryProvider = elementRepositoryProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.thumbnailCacheProvider = thumbnailCacheProvider;
    this.entrySerializerProvider = entrySerializerProvider;
    this.fieldSerializerProvider = fieldSerializerProvider;
    this.iconSerializerProvider = iconSerializerProvider;
  }

  @Override
  public Session get() {
    // Every get resolves all eight providers and asks the module for a Session. Any sharing of the
    // Session or its parts depends on how those bindings are scoped.
    return provide(module, fileHelperProvider.get(), elementRepositoryProvider.get(), cryptoHelperProvider.get(), computationSchedulerProvider.get(), thumbnailCacheProvider.get(), entrySerializerProvider.get(), fieldSerializerProvider.get(), iconSerializerProvider.get());
  }

  public static EntryRepositoryFactory create(AppModule module, Provider<FileContainerRepository> fileHelperProvider, Provider<KeysDataSource> elementRepositoryProvider, Provider<Crypto> cryptoHelperProvider, Provider<Scheduler> computationSchedulerProvider, Provider<ElementFlagsStorage> thumbnailCacheProvider, Provider<ElementCrypter> entrySerializerProvider, Provider<ItemEncryptor> fieldSerializerProvider, Provider<ItemSerializer> iconSerializerProvider) {
    // create only stores the providers, and nothing is built until get.
    return new EntryRepositoryFactory(module, fileHelperProvider, elementRepositoryProvider, cryptoHelperProvider, computationSchedulerProvider, thumbnailCacheProvider, entrySerializerProvider, fieldSerializerProvider, iconSerializerProvider);
  }

  public static Session provide(AppModule instance, FileContainerRepository fileHelper, KeysDataSource elementRepository, Crypto cryptoHelper, Scheduler computationScheduler, ElementFlagsStorage thumbnailCache, ElementCrypter entrySerializer, ItemEncryptor fieldSerializer, ItemSerializer iconSerializer) {
    // A null Session from createElementsRepository fails here through checkNotNullFromProvides,
    // before any consumer receives it.
    return Preconditions.checkNotNullFromProvides(instance.createElementsRepository(fileHelper, elementRepository, cryptoHelper, computationScheduler, thumbnailCache, entrySerializer, fieldSerializer, iconSerializer));
  }
}
