package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides LockStateRepository through ProtectionModule.provideLockStateRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class LockStateRepositoryFactory implements Factory<LockStateRepository> {
  private final ProtectionModule module;
  private final Provider<KeysDataSource> elementRepositoryProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Analytics> analyticsTrackerProvider;

  public LockStateRepositoryFactory(ProtectionModule module, Provider<KeysDataSource> elementRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Analytics> analyticsTrackerProvider) {
    this.module = module;
    this.elementRepositoryProvider = elementRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public LockStateRepository get() {
    return provide(module, elementRepositoryProvider.get(), ioSchedulerProvider.get(), analyticsTrackerProvider.get());
  }

  public static LockStateRepositoryFactory create(ProtectionModule module, Provider<KeysDataSource> elementRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Analytics> analyticsTrackerProvider) {
    return new LockStateRepositoryFactory(module, elementRepositoryProvider, ioSchedulerProvider, analyticsTrackerProvider);
  }

  public static LockStateRepository provide(ProtectionModule instance, KeysDataSource elementRepository, Scheduler ioScheduler, Analytics analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideLockStateRepository(elementRepository, ioScheduler, analyticsTracker));
  }
}
