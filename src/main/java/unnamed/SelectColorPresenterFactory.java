/*
 * Builds SelectColorPresenter on demand. get() takes a ColorInteractor from its provider and hands
 * it, with the module, to the static provide, which asks the module for the presenter and rejects
 * a null result.
 */
package unnamed;

import com.cysavio.secureapp.ui.common.color.SelectColorPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SelectColorPresenter through SelectColorModule.provideSelectColorPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class SelectColorPresenterFactory implements Factory<SelectColorPresenter> {
  /**
   * The module carries the colour and the name the screen opens with, so every presenter from this
   * factory starts with those same values.
   */
  private final SelectColorModule module;
  private final Provider<ColorInteractor> colorInteractorProvider;

  public SelectColorPresenterFactory(SelectColorModule module, Provider<ColorInteractor> colorInteractorProvider) {
    this.module = module;
    this.colorInteractorProvider = colorInteractorProvider;
  }

  @Override
  public SelectColorPresenter get() {
    return provide(module, colorInteractorProvider.get());
  }

  public static SelectColorPresenterFactory create(SelectColorModule module, Provider<ColorInteractor> colorInteractorProvider) {
    return new SelectColorPresenterFactory(module, colorInteractorProvider);
  }

  public static SelectColorPresenter provide(SelectColorModule instance, ColorInteractor colorInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelectColorPresenter(colorInteractor));
  }
}
