/*
 * Builds a LocalDatabaseHelper by passing the Context from its provider to
 * AppModule.createAppCache, once per get() call, with nothing cached.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides LocalDatabaseHelper through AppModule.createAppCache(), in the shape Dagger generates for a @Provides method.
 */
public final class ClipboardHelperFactory implements Factory<LocalDatabaseHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ClipboardHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDatabaseHelper get() {
    // The Context is fetched from its provider again on each call.
    return provide(module, contextProvider.get());
  }

  public static ClipboardHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ClipboardHelperFactory(module, contextProvider);
  }

  public static LocalDatabaseHelper provide(AppModule instance, Context context) {
    // checkNotNullFromProvides turns a null from createAppCache into a NullPointerException, so
    // callers receive either an object or the exception.
    return Preconditions.checkNotNullFromProvides(instance.createAppCache(context));
  }
}
