/*
 * Supplies CountedItems by asking the held PresenterModule for provideSettings on each get;
 * nothing is cached here, so repeated calls repeat the module call.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides CountedItems through PresenterModule.provideSettings(), in the shape Dagger generates for a @Provides method.
 */
public final class AppConfigFactory implements Factory<CountedItems> {
  private final PresenterModule module;

  public AppConfigFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CountedItems get() {
    return provide(module);
  }

  public static AppConfigFactory create(PresenterModule module) {
    return new AppConfigFactory(module);
  }

  public static CountedItems provide(PresenterModule instance) {
    // Rejects a null from provideSettings with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettings());
  }
}
