/*
 * Dagger factory that produces a KeyValueStore by passing the ContainerDatabase from its provider
 * to the module. get resolves the provider on each call and delegates to the static provide, which
 * graph code can also call directly.
 */
package unnamed;

import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides KeyValueStore through RepositoryModule.provideElementDao(), in the shape Dagger generates for a @Provides method.
 */
public final class ElementDaoFactory implements Factory<KeyValueStore> {
  private final RepositoryModule module;
  private final Provider<ContainerDatabase> containerDatabaseProvider;

  public ElementDaoFactory(RepositoryModule module, Provider<ContainerDatabase> containerDatabaseProvider) {
    this.module = module;
    this.containerDatabaseProvider = containerDatabaseProvider;
  }

  @Override
  public KeyValueStore get() {
    // The database provider is resolved on every get, so whether instances are shared depends on
    // how that binding is scoped.
    return provide(module, containerDatabaseProvider.get());
  }

  public static ElementDaoFactory create(RepositoryModule module, Provider<ContainerDatabase> containerDatabaseProvider) {
    return new ElementDaoFactory(module, containerDatabaseProvider);
  }

  public static KeyValueStore provide(RepositoryModule instance, ContainerDatabase containerDatabase) {
    // checkNotNullFromProvides makes a null from the module fail right here, instead of further
    // down the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideElementDao(containerDatabase));
  }
}
