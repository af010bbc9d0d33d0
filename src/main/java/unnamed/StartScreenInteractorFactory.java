/*
 * Dagger-style factory for StartScreenInteractor. Each get() call pulls a fresh value from each of
 * the four providers and passes them, with the module, to the static provide(). provide() calls
 * the module method, and checkNotNullFromProvides turns a null result into an exception. The
 * factory caches nothing, so every get() runs the module method again.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides StartScreenInteractor through StartScreenModule.provideStartScreenInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class StartScreenInteractorFactory implements Factory<StartScreenInteractor> {
  private final StartScreenModule module;
  private final Provider<LockInteractor> lockManagerProvider;
  /**
   * The provider field names stand as generated; this one supplies the Session the interactor
   * counts vault entries with.
   */
  private final Provider<Session> entryRepositoryProvider;
  private final Provider<UiStateRepository> userAccountRepositoryProvider;
  /**
   * Supplies the scheduler that getStartRoute subscribes on.
   */
  private final Provider<Scheduler> computationSchedulerProvider;

  public StartScreenInteractorFactory(StartScreenModule module, Provider<LockInteractor> lockManagerProvider, Provider<Session> entryRepositoryProvider, Provider<UiStateRepository> userAccountRepositoryProvider, Provider<Scheduler> computationSchedulerProvider) {
    this.module = module;
    this.lockManagerProvider = lockManagerProvider;
    this.entryRepositoryProvider = entryRepositoryProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public StartScreenInteractor get() {
    return provide(module, lockManagerProvider.get(), entryRepositoryProvider.get(), userAccountRepositoryProvider.get(), computationSchedulerProvider.get());
  }

  /**
   * Static entry point that wraps the constructor, taking the same arguments in the same order.
   */
  public static StartScreenInteractorFactory create(StartScreenModule module, Provider<LockInteractor> lockManagerProvider, Provider<Session> entryRepositoryProvider, Provider<UiStateRepository> userAccountRepositoryProvider, Provider<Scheduler> computationSchedulerProvider) {
    return new StartScreenInteractorFactory(module, lockManagerProvider, entryRepositoryProvider, userAccountRepositoryProvider, computationSchedulerProvider);
  }

  /**
   * Usable without a factory instance. Arguments are passed through in the order the module method
   * declares them.
   */
  public static StartScreenInteractor provide(StartScreenModule instance, LockInteractor lockManager, Session entryRepository, UiStateRepository userAccountRepository, Scheduler computationScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartScreenInteractor(lockManager, entryRepository, userAccountRepository, computationScheduler));
  }
}
