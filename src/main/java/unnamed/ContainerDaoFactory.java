package unnamed;

import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FileTaskRepository through DatabaseModule.provideContainerDao(), in the shape Dagger generates for a @Provides method.
 */
public final class ContainerDaoFactory implements Factory<FileTaskRepository> {
  private final DatabaseModule module;
  private final Provider<ContainerDatabase> containerDatabaseProvider;

  public ContainerDaoFactory(DatabaseModule module, Provider<ContainerDatabase> containerDatabaseProvider) {
    this.module = module;
    this.containerDatabaseProvider = containerDatabaseProvider;
  }

  @Override
  public FileTaskRepository get() {
    return provide(module, containerDatabaseProvider.get());
  }

  public static ContainerDaoFactory create(DatabaseModule module, Provider<ContainerDatabase> containerDatabaseProvider) {
    return new ContainerDaoFactory(module, containerDatabaseProvider);
  }

  public static FileTaskRepository provide(DatabaseModule instance, ContainerDatabase containerDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideContainerDao(containerDatabase));
  }
}
