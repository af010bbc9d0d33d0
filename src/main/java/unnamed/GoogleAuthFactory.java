/*
 * Supplies GoogleAuth to the Dagger graph: get reads a Context from its provider and hands it with
 * the module to provide, which calls the module method and rejects a null result.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides GoogleAuth through RepositoryModule.provideGoogleAuth(), in the shape Dagger generates for a @Provides method.
 */
public final class GoogleAuthFactory implements Factory<GoogleAuth> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  public GoogleAuthFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAuth get() {
    return provide(module, contextProvider.get());
  }

  public static GoogleAuthFactory create(RepositoryModule module, Provider<Context> contextProvider) {
    return new GoogleAuthFactory(module, contextProvider);
  }

  public static GoogleAuth provide(RepositoryModule instance, Context context) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleAuth(context));
  }
}
