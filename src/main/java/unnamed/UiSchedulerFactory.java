/*
 * Returns the module's UI Scheduler on every get() via the static provide, which rejects a null
 * result with NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides Scheduler through SchedulerModule.provideUiScheduler(), in the shape Dagger generates for a @Provides method.
 */
public final class UiSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public UiSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // Calls the module each time; whether the same Scheduler comes back depends on
    // provideUiScheduler.
    return provide(module);
  }

  public static UiSchedulerFactory create(SchedulerModule module) {
    return new UiSchedulerFactory(module);
  }

  public static Scheduler provide(SchedulerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUiScheduler());
  }
}
