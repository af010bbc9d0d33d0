/*
 * Supplies the RemoteContainerReader, which RemoteModule later hands to the Dropbox client. Each
 * get() fetches a Gson and a Crypto from their providers, and the static provide passes them to
 * RemoteModule.provideRemoteContainerReader.
 */
package unnamed;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides RemoteContainerReader through RemoteModule.provideRemoteContainerReader(), in the shape Dagger generates for a @Provides method.
 */
public final class RemoteContainerReaderFactory implements Factory<RemoteContainerReader> {
  private final RemoteModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<Crypto> cryptoProvider;

  public RemoteContainerReaderFactory(RemoteModule module, Provider<Gson> gsonProvider, Provider<Crypto> cryptoProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public RemoteContainerReader get() {
    return provide(module, gsonProvider.get(), cryptoProvider.get());
  }

  public static RemoteContainerReaderFactory create(RemoteModule module, Provider<Gson> gsonProvider, Provider<Crypto> cryptoProvider) {
    return new RemoteContainerReaderFactory(module, gsonProvider, cryptoProvider);
  }

  public static RemoteContainerReader provide(RemoteModule instance, Gson gson, Crypto crypto) {
    // The module builds the reader with crypto first and gson second. A null result raises a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteContainerReader(gson, crypto));
  }
}
