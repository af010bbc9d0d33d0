/*
 * Builds a ColorInteractor by passing the Clock from its provider to
 * SelectColorModule.provideColorInteractor; get() fetches the Clock and calls the module again
 * each time.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ColorInteractor through SelectColorModule.provideColorInteractor(), in the shape Dagger generates for a @Provides method.
 */
public final class ColorInteractorFactory implements Factory<ColorInteractor> {
  private final SelectColorModule module;
  /**
   * Supplies the Clock, which reads the colours and shirts from the app's resources.
   */
  private final Provider<Clock> settingsRepositoryProvider;

  public ColorInteractorFactory(SelectColorModule module, Provider<Clock> settingsRepositoryProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ColorInteractor get() {
    return provide(module, settingsRepositoryProvider.get());
  }

  public static ColorInteractorFactory create(SelectColorModule module, Provider<Clock> settingsRepositoryProvider) {
    return new ColorInteractorFactory(module, settingsRepositoryProvider);
  }

  public static ColorInteractor provide(SelectColorModule instance, Clock settingsRepository) {
    // A null from provideColorInteractor is turned into a NullPointerException here, so injected
    // code never sees null.
    return Preconditions.checkNotNullFromProvides(instance.provideColorInteractor(settingsRepository));
  }
}
