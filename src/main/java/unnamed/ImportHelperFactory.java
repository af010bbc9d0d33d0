/*
 * get() resolves a Context from its provider on each call, passes it to the module's
 * createFolderFormatter, and returns the result after a non-null check.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FolderFormatter through AppModule.createFolderFormatter(), in the shape Dagger generates for a @Provides method.
 */
public final class ImportHelperFactory implements Factory<FolderFormatter> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ImportHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FolderFormatter get() {
    return provide(module, contextProvider.get());
  }

  public static ImportHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ImportHelperFactory(module, contextProvider);
  }

  public static FolderFormatter provide(AppModule instance, Context context) {
    // checkNotNullFromProvides turns a null return from createFolderFormatter into a
    // NullPointerException at provision time, so dependants never see null.
    return Preconditions.checkNotNullFromProvides(instance.createFolderFormatter(context));
  }
}
