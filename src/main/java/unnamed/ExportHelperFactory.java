/*
 * Builds a FolderDefaults by passing the Context from its provider to
 * AppModule.createDefaultFoldersSource(). get() resolves the Context again on every call; the
 * static provide() serves callers that already hold one.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FolderDefaults through AppModule.createDefaultFoldersSource(), in the shape Dagger generates for a @Provides method.
 */
public final class ExportHelperFactory implements Factory<FolderDefaults> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ExportHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FolderDefaults get() {
    return provide(module, contextProvider.get());
  }

  public static ExportHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ExportHelperFactory(module, contextProvider);
  }

  public static FolderDefaults provide(AppModule instance, Context context) {
    // A null FolderDefaults from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createDefaultFoldersSource(context));
  }
}
