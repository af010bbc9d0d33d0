/*
 * Provides a Scheduler from SchedulerModule.provideComputationScheduler, which takes no arguments,
 * so the factory holds only the module and calls it on every get().
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides Scheduler through SchedulerModule.provideComputationScheduler(), in the shape Dagger generates for a @Provides method.
 */
public final class ComputationSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public ComputationSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provide(module);
  }

  public static ComputationSchedulerFactory create(SchedulerModule module) {
    return new ComputationSchedulerFactory(module);
  }

  public static Scheduler provide(SchedulerModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, instead
    // of handing out null.
    return Preconditions.checkNotNullFromProvides(instance.provideComputationScheduler());
  }
}
