/*
 * Supplies the ItemStreamSource that fetches the remote settings. Each get() resolves a Context,
 * the String bound as the app key and the IO Scheduler, then the static provide calls
 * RemoteModule.provideRemoteConfigSource with them. Nothing is cached between calls.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides ItemStreamSource through RemoteModule.provideRemoteConfigSource(), in the shape Dagger generates for a @Provides method.
 */
public final class RemoteConfigSourceFactory implements Factory<ItemStreamSource> {
  private final RemoteModule module;
  private final Provider<Context> contextProvider;
  private final Provider<String> appKeyProvider;
  private final Provider<Scheduler> ioSchedulerProvider;

  public RemoteConfigSourceFactory(RemoteModule module, Provider<Context> contextProvider, Provider<String> appKeyProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appKeyProvider = appKeyProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public ItemStreamSource get() {
    // The arguments resolve in the order Context, app key, Scheduler. A provider that throws stops
    // get() before the module is called.
    return provide(module, contextProvider.get(), appKeyProvider.get(), ioSchedulerProvider.get());
  }

  public static RemoteConfigSourceFactory create(RemoteModule module, Provider<Context> contextProvider, Provider<String> appKeyProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new RemoteConfigSourceFactory(module, contextProvider, appKeyProvider, ioSchedulerProvider);
  }

  public static ItemStreamSource provide(RemoteModule instance, Context context, String appKey, Scheduler ioScheduler) {
    // The module passes these on to RemoteSettingsSource in a different order (appKey,
    // ioScheduler, context). A null return throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigSource(context, appKey, ioScheduler));
  }
}
