/*
 * Supplies the String from PresenterModule.provideConfigUrl, calling the module again on every
 * get.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides String through PresenterModule.provideConfigUrl(), in the shape Dagger generates for a @Provides method.
 */
public final class AppKeyFactory implements Factory<String> {
  private final PresenterModule module;

  public AppKeyFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provide(module);
  }

  public static AppKeyFactory create(PresenterModule module) {
    return new AppKeyFactory(module);
  }

  public static String provide(PresenterModule instance) {
    // A null config URL from the module ends here in NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigUrl());
  }
}
