package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SyncRepository through RemoteModule.provideSyncRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class SyncRepositoryFactory implements Factory<SyncRepository> {
  private final RemoteModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;

  public SyncRepositoryFactory(RemoteModule module, Provider<Context> contextProvider, Provider<SubscriptionInteractor> premiumManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.premiumManagerProvider = premiumManagerProvider;
  }

  @Override
  public SyncRepository get() {
    return provide(module, contextProvider.get(), premiumManagerProvider.get());
  }

  public static SyncRepositoryFactory create(RemoteModule module, Provider<Context> contextProvider, Provider<SubscriptionInteractor> premiumManagerProvider) {
    return new SyncRepositoryFactory(module, contextProvider, premiumManagerProvider);
  }

  public static SyncRepository provide(RemoteModule instance, Context context, SubscriptionInteractor premiumManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRepository(context, premiumManager));
  }
}
