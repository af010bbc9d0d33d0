package unnamed;

import android.content.Context;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ContainerDatabase through RepositoryModule.provideContainerDatabase(), in the shape Dagger generates for a @Provides method.
 */
public final class ContainerDatabaseFactory implements Factory<ContainerDatabase> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  public ContainerDatabaseFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContainerDatabase get() {
    return provide(module, contextProvider.get());
  }

  public static ContainerDatabaseFactory create(RepositoryModule module, Provider<Context> contextProvider) {
    return new ContainerDatabaseFactory(module, contextProvider);
  }

  public static ContainerDatabase provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContainerDatabase(context));
  }
}
