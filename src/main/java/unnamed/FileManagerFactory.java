/*
 * get() takes a Context from its provider on every call and passes it, with the module, to
 * RepositoryModule.provideFileManager(); the FileCache is returned unless it is null, in which
 * case checkNotNullFromProvides throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FileCache through RepositoryModule.provideFileManager(), in the shape Dagger generates for a @Provides method.
 */
public final class FileManagerFactory implements Factory<FileCache> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  public FileManagerFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileCache get() {
    return provide(module, contextProvider.get());
  }

  /**
   * create() only stores the module and provider; no FileCache is built until get() is called.
   */
  public static FileManagerFactory create(RepositoryModule module, Provider<Context> contextProvider) {
    return new FileManagerFactory(module, contextProvider);
  }

  public static FileCache provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileManager(context));
  }
}
