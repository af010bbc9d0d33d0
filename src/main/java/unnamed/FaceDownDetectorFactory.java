/*
 * Builds an ItemListSource by passing a Context and a Scheduler to
 * AppModule.createFileSyncScheduler(). Each get() resolves both providers again, in that order,
 * and routes them through the static provide(), which rejects a null result. create() only wraps
 * the constructor.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides ItemListSource through AppModule.createFileSyncScheduler(), in the shape Dagger generates for a @Provides method.
 */
public final class FaceDownDetectorFactory implements Factory<ItemListSource> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Scheduler> ioSchedulerProvider;

  public FaceDownDetectorFactory(AppModule module, Provider<Context> contextProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public ItemListSource get() {
    return provide(module, contextProvider.get(), ioSchedulerProvider.get());
  }

  public static FaceDownDetectorFactory create(AppModule module, Provider<Context> contextProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new FaceDownDetectorFactory(module, contextProvider, ioSchedulerProvider);
  }

  /**
   * Usable without a factory instance when both values are already at hand; it throws a
   * NullPointerException if createFileSyncScheduler returns null.
   */
  public static ItemListSource provide(AppModule instance, Context context, Scheduler ioScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.createFileSyncScheduler(context, ioScheduler));
  }
}
