/*
 * Supplies GoogleAccountCredential to the Dagger graph: get reads a Context from its provider and
 * passes it with the module to provide, which calls the module method and rejects a null result.
 */
package unnamed;

import android.content.Context;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides GoogleAccountCredential through AppModule.createGoogleCredential(), in the shape Dagger generates for a @Provides method.
 */
public final class GoogleAccountCredentialFactory implements Factory<GoogleAccountCredential> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public GoogleAccountCredentialFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAccountCredential get() {
    // The Context is fetched on each call rather than stored, so the factory keeps only the
    // provider.
    return provide(module, contextProvider.get());
  }

  public static GoogleAccountCredentialFactory create(AppModule module, Provider<Context> contextProvider) {
    return new GoogleAccountCredentialFactory(module, contextProvider);
  }

  public static GoogleAccountCredential provide(AppModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.createGoogleCredential(context));
  }
}
