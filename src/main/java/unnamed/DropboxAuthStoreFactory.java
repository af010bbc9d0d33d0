/*
 * Builds a DropboxAuthStore for Dagger. get() takes a Context from its provider on each call,
 * hands it to RemoteModule.provideDropboxAuthStore and returns the result;
 * checkNotNullFromProvides turns a null result into an immediate NullPointerException.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides DropboxAuthStore through RemoteModule.provideDropboxAuthStore(), in the shape Dagger generates for a @Provides method.
 */
public final class DropboxAuthStoreFactory implements Factory<DropboxAuthStore> {
  private final RemoteModule module;
  private final Provider<Context> contextProvider;

  public DropboxAuthStoreFactory(RemoteModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DropboxAuthStore get() {
    // The factory keeps no instance, so each get() reads the provider again and makes one module
    // call.
    return provide(module, contextProvider.get());
  }

  public static DropboxAuthStoreFactory create(RemoteModule module, Provider<Context> contextProvider) {
    return new DropboxAuthStoreFactory(module, contextProvider);
  }

  public static DropboxAuthStore provide(RemoteModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDropboxAuthStore(context));
  }
}
