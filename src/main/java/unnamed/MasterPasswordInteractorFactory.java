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
  private final Provider<Session> entryRepositoryProvider;
  private final Provider<SyncRepository> syncRepositoryProvider;
  private final Provider<Scheduler> ioSchedulerProvider;

  public MasterPasswordInteractorFactory(ChangeMasterPasswordModule module, Provider<Session> entryRepositoryProvider, Provider<SyncRepository> syncRepositoryProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public MasterPasswordInteractor get() {
    return provide(module, entryRepositoryProvider.get(), syncRepositoryProvider.get(), ioSchedulerProvider.get());
  }

  public static MasterPasswordInteractorFactory create(ChangeMasterPasswordModule module, Provider<Session> entryRepositoryProvider, Provider<SyncRepository> syncRepositoryProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new MasterPasswordInteractorFactory(module, entryRepositoryProvider, syncRepositoryProvider, ioSchedulerProvider);
  }

  public static MasterPasswordInteractor provide(ChangeMasterPasswordModule instance, Session entryRepository, SyncRepository syncRepository, Scheduler ioScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideMasterPasswordInteractor(entryRepository, syncRepository, ioScheduler));
  }
}
