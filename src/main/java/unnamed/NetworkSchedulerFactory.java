/*
 * Hands out the network Scheduler from SchedulerModule.provideNetworkScheduler(). get() defers to
 * the static provide, which calls the module on every request and throws a NullPointerException
 * instead of returning null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides Scheduler through SchedulerModule.provideNetworkScheduler(), in the shape Dagger generates for a @Provides method.
 */
public final class NetworkSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public NetworkSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provide(module);
  }

  public static NetworkSchedulerFactory create(SchedulerModule module) {
    return new NetworkSchedulerFactory(module);
  }

  public static Scheduler provide(SchedulerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkScheduler());
  }
}
