/*
 * Supplies a FileSelectionStore<String> for injection by passing the FileTaskRepository from
 * containerDaoProvider to DatabaseModule.provideLocalStorage. create only wraps the constructor,
 * and provide can be called directly with ready arguments.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FileSelectionStore<String> through DatabaseModule.provideLocalStorage(), in the shape Dagger generates for a @Provides method.
 */
public final class LocalStorageFactory implements Factory<FileSelectionStore<String>> {
  private final DatabaseModule module;
  private final Provider<FileTaskRepository> containerDaoProvider;

  public LocalStorageFactory(DatabaseModule module, Provider<FileTaskRepository> containerDaoProvider) {
    this.module = module;
    this.containerDaoProvider = containerDaoProvider;
  }

  @Override
  public FileSelectionStore<String> get() {
    // A repository is fetched from the provider on every get, and the module is called again each
    // time.
    return provide(module, containerDaoProvider.get());
  }

  public static LocalStorageFactory create(DatabaseModule module, Provider<FileTaskRepository> containerDaoProvider) {
    return new LocalStorageFactory(module, containerDaoProvider);
  }

  public static FileSelectionStore<String> provide(DatabaseModule instance, FileTaskRepository containerDao) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalStorage(containerDao));
  }
}
