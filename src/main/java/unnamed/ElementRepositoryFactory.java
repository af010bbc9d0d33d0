/*
 * Dagger factory for KeysDataSource. It holds the module and five providers, resolves each
 * provider once per get, and passes the results in a fixed order to AppModule.createKeysDataSource
 * through the static provide.
 */
package unnamed;

import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides KeysDataSource through AppModule.createKeysDataSource(), in the shape Dagger generates for a @Provides method.
 */
public final class ElementRepositoryFactory implements Factory<KeysDataSource> {
  private final AppModule module;
  private final Provider<ContainerDatabase> containerDatabaseProvider;
  private final Provider<KeyValueStore> elementDaoProvider;
  private final Provider<SecuritySettingsStore> attachmentStoreProvider;
  private final Provider<LockableCipherProvider> cipherSourceProvider;
  private final Provider<Crypto> cryptoHelperProvider;

  public ElementRepositoryFactory(AppModule module, Provider<ContainerDatabase> containerDatabaseProvider, Provider<KeyValueStore> elementDaoProvider, Provider<SecuritySettingsStore> attachmentStoreProvider, Provider<LockableCipherProvider> cipherSourceProvider, Provider<Crypto> cryptoHelperProvider) {
    this.module = module;
    this.containerDatabaseProvider = containerDatabaseProvider;
    this.elementDaoProvider = elementDaoProvider;
    this.attachmentStoreProvider = attachmentStoreProvider;
    this.cipherSourceProvider = cipherSourceProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public KeysDataSource get() {
    // Every call resolves all five providers afresh. Unscoped bindings therefore build new
    // dependencies each time, and the argument order must match createKeysDataSource's parameters.
    return provide(module, containerDatabaseProvider.get(), elementDaoProvider.get(), attachmentStoreProvider.get(), cipherSourceProvider.get(), cryptoHelperProvider.get());
  }

  public static ElementRepositoryFactory create(AppModule module, Provider<ContainerDatabase> containerDatabaseProvider, Provider<KeyValueStore> elementDaoProvider, Provider<SecuritySettingsStore> attachmentStoreProvider, Provider<LockableCipherProvider> cipherSourceProvider, Provider<Crypto> cryptoHelperProvider) {
    // create is the static entry point the generated component uses. It only stores the providers,
    // and nothing is resolved until get.
    return new ElementRepositoryFactory(module, containerDatabaseProvider, elementDaoProvider, attachmentStoreProvider, cipherSourceProvider, cryptoHelperProvider);
  }

  public static KeysDataSource provide(AppModule instance, ContainerDatabase containerDatabase, KeyValueStore elementDao, SecuritySettingsStore attachmentStore, LockableCipherProvider cipherSource, Crypto cryptoHelper) {
    // A null KeysDataSource from the module fails immediately through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createKeysDataSource(containerDatabase, elementDao, attachmentStore, cipherSource, cryptoHelper));
  }
}
