/*
 * Supplies Service2 instances by pulling each dependency from its Provider and delegating
 * construction to ServiceModule. get resolves all eight providers on every call and passes them,
 * in a fixed order, to the static provideService, which returns the module's result after
 * Preconditions3.checkNotNull. create is a static alternative to the constructor with the same
 * argument order.
 */
package unnamed;
import io.reactivex.rxjava3.core.Scheduler;

public final class ServiceFactory implements Factory<Service2> {
  private final ServiceModule module;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<Clock> clockProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<FileStore> fileStoreProvider;
  private final Provider<Database> databaseProvider;
  /**
   * Both scheduler providers share the type Provider<Scheduler>, so swapping them in the
   * constructor or create still compiles but hands the module the wrong scheduler; their order
   * must match provideService's dispatcher then backgroundDispatcher.
   */
  private final Provider<Scheduler> dispatcherProvider;
  private final Provider<Scheduler> backgroundDispatcherProvider;
  private final Provider<Logger> loggerProvider;

  public ServiceFactory(
      ServiceModule module,
      Provider<Preferences> preferencesProvider,
      Provider<Clock> clockProvider,
      Provider<Executor> executorProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<Database> databaseProvider,
      Provider<Scheduler> dispatcherProvider,
      Provider<Scheduler> backgroundDispatcherProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
    this.executorProvider = executorProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.databaseProvider = databaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Service2 get() {
    // Every call resolves every provider again and calls the module again; nothing is cached here,
    // so whether callers share one Service2 depends on the providers and the module.
    return provideService(module, preferencesProvider.get(), clockProvider.get(), executorProvider.get(), fileStoreProvider.get(), databaseProvider.get(), dispatcherProvider.get(), backgroundDispatcherProvider.get(), loggerProvider.get());
  }

  public static Service2 provideService(ServiceModule instance, Preferences preferences, Clock clock, Executor executor, FileStore fileStore, Database database, Scheduler dispatcher, Scheduler backgroundDispatcher, Logger logger) {
    return Preconditions3.checkNotNull(instance.provideService(preferences, clock, executor, fileStore, database, dispatcher, backgroundDispatcher, logger));
  }

  public static ServiceFactory create(ServiceModule module, Provider<Preferences> preferencesProvider, Provider<Clock> clockProvider, Provider<Executor> executorProvider, Provider<FileStore> fileStoreProvider, Provider<Database> databaseProvider, Provider<Scheduler> dispatcherProvider, Provider<Scheduler> backgroundDispatcherProvider, Provider<Logger> loggerProvider) {
    return new ServiceFactory(module, preferencesProvider, clockProvider, executorProvider, fileStoreProvider, databaseProvider, dispatcherProvider, backgroundDispatcherProvider, loggerProvider);
  }
}
