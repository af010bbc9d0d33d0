/*
 * Builds MasterPasswordInteractor by calling the module's provideMasterPasswordInteractor with one
 * value from each of six providers. The constructor stores the module and providers, and create is
 * a static way to do the same. get() resolves every provider on each call and hands the values to
 * the static provide, so this factory caches nothing and any scoping comes from the providers or
 * the component that uses it.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides MasterPasswordInteractor through ChangeMasterPasswordModule.provideMasterPasswordInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class MasterPasswordInteractorFactory implements Factory<MasterPasswordInteractor> {
  private final ChangeMasterPasswordModule module;
  private final Provider<KeysDataSource> elementRepositoryProvider;
  private final Provider<FileContainerRepository> fileHelperProvider;
  private final Provider<Crypto> cryptoHelperProvider;
  private final Provider<ItemEncryptor> fieldSerializerProvider;
  private final Provider<SyncRepository> syncRepositoryProvider;
  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Parameters must stay in the order provide passes them to the module method.
   */
  public MasterPasswordInteractorFactory(ChangeMasterPasswordModule module, Provider<KeysDataSource> elementRepositoryProvider, Provider<FileContainerRepository> fileHelperProvider, Provider<Crypto> cryptoHelperProvider, Provider<ItemEncryptor> fieldSerializerProvider, Provider<SyncRepository> syncRepositoryProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.elementRepositoryProvider = elementRepositoryProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.fieldSerializerProvider = fieldSerializerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public MasterPasswordInteractor get() {
    // Every provider is asked again on each call, so two calls can return distinct interactors.
    return provide(module, elementRepositoryProvider.get(), fileHelperProvider.get(), cryptoHelperProvider.get(), fieldSerializerProvider.get(), syncRepositoryProvider.get(), ioSchedulerProvider.get());
  }

  public static MasterPasswordInteractorFactory create(ChangeMasterPasswordModule module, Provider<KeysDataSource> elementRepositoryProvider, Provider<FileContainerRepository> fileHelperProvider, Provider<Crypto> cryptoHelperProvider, Provider<ItemEncryptor> fieldSerializerProvider, Provider<SyncRepository> syncRepositoryProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new MasterPasswordInteractorFactory(module, elementRepositoryProvider, fileHelperProvider, cryptoHelperProvider, fieldSerializerProvider, syncRepositoryProvider, ioSchedulerProvider);
  }

  /**
   * Static so callers can invoke the module method directly without a factory instance.
   */
  public static MasterPasswordInteractor provide(ChangeMasterPasswordModule instance, KeysDataSource elementRepository, FileContainerRepository fileHelper, Crypto cryptoHelper, ItemEncryptor fieldSerializer, SyncRepository syncRepository, Scheduler ioScheduler) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
    // null, rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideMasterPasswordInteractor(elementRepository, fileHelper, cryptoHelper, fieldSerializer, syncRepository, ioScheduler));
  }
}
