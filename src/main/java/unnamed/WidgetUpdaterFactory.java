/*
 * Supplies LocalStorage by passing the Context from its provider to AppModule.createLocalStorage
 * on each get(), with no caching; provide turns a null result into NullPointerException.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides LocalStorage through AppModule.createLocalStorage(), in the shape Dagger generates for a @Provides method.
 */
public final class WidgetUpdaterFactory implements Factory<LocalStorage> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public WidgetUpdaterFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    // Each call reaches the module again, so whether one LocalStorage is shared depends on
    // createLocalStorage.
    return provide(module, contextProvider.get());
  }

  public static WidgetUpdaterFactory create(AppModule module, Provider<Context> contextProvider) {
    return new WidgetUpdaterFactory(module, contextProvider);
  }

  public static LocalStorage provide(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createLocalStorage(context));
  }
}
