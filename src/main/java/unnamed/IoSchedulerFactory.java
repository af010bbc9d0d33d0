/*
 * Supplies the Scheduler returned by SchedulerModule.provideIoScheduler, calling the module again
 * on every get() and keeping no copy of its own.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides Scheduler through SchedulerModule.provideIoScheduler(), in the shape Dagger generates for a @Provides method.
 */
public final class IoSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public IoSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provide(module);
  }

  public static IoSchedulerFactory create(SchedulerModule module) {
    return new IoSchedulerFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so get() never yields a null
   * Scheduler.
   */
  public static Scheduler provide(SchedulerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIoScheduler());
  }
}
