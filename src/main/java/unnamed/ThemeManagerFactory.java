/*
 * Adapts AppModule.createThemeManager to Dagger's Factory. get() resolves a Context, and the
 * static provide calls the module and turns a null result into a NullPointerException. Each get()
 * calls the module anew. ThemeManager keeps its choice in the shared theme_preferences file, so
 * separate instances read the same stored value.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ThemeManager through AppModule.createThemeManager(), in the shape Dagger generates for a @Provides method.
 */
public final class ThemeManagerFactory implements Factory<ThemeManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ThemeManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemeManager get() {
    return provide(module, contextProvider.get());
  }

  public static ThemeManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ThemeManagerFactory(module, contextProvider);
  }

  public static ThemeManager provide(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createThemeManager(context));
  }
}
