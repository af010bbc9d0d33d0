/*
 * Adapts AppModule.createFlagHolder to a Dagger Factory of ElementFlagsStorage. get() takes a
 * Context from its provider and hands it, with the module, to the static provide. provide calls
 * the module method and turns a null result into a NullPointerException. No instance is cached
 * here, so every get() calls the module again.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ElementFlagsStorage through AppModule.createFlagHolder(), in the shape Dagger generates for a @Provides method.
 */
public final class ThumbnailCacheFactory implements Factory<ElementFlagsStorage> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ThumbnailCacheFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ElementFlagsStorage get() {
    return provide(module, contextProvider.get());
  }

  public static ThumbnailCacheFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ThumbnailCacheFactory(module, contextProvider);
  }

  public static ElementFlagsStorage provide(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createFlagHolder(context));
  }
}
