package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides ItemStreamSource through RemoteModule.provideRemoteConfigSource(), in the shape Dagger generates for a @Provides method.
 */
public final class RemoteConfigSourceFactory implements Factory<ItemStreamSource> {
  private final RemoteModule module;
  private final Provider<String> appKeyProvider;
  private final Provider<Scheduler> ioSchedulerProvider;

  public RemoteConfigSourceFactory(RemoteModule module, Provider<String> appKeyProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.appKeyProvider = appKeyProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public ItemStreamSource get() {
    return provide(module, appKeyProvider.get(), ioSchedulerProvider.get());
  }

  public static RemoteConfigSourceFactory create(RemoteModule module, Provider<String> appKeyProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new RemoteConfigSourceFactory(module, appKeyProvider, ioSchedulerProvider);
  }

  public static ItemStreamSource provide(RemoteModule instance, String appKey, Scheduler ioScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigSource(appKey, ioScheduler));
  }
}
