/*
 * Builds an ElementCrypter from a Gson and a Crypto by handing both to
 * AppModule.createElementCrypter(). get() pulls each dependency from its provider on every call,
 * while the static provide() serves callers that already hold the values.
 */
package unnamed;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ElementCrypter through AppModule.createElementCrypter(), in the shape Dagger generates for a @Provides method.
 */
public final class EntrySerializerFactory implements Factory<ElementCrypter> {
  private final AppModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<Crypto> cryptoHelperProvider;

  public EntrySerializerFactory(AppModule module, Provider<Gson> gsonProvider, Provider<Crypto> cryptoHelperProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public ElementCrypter get() {
    return provide(module, gsonProvider.get(), cryptoHelperProvider.get());
  }

  public static EntrySerializerFactory create(AppModule module, Provider<Gson> gsonProvider, Provider<Crypto> cryptoHelperProvider) {
    return new EntrySerializerFactory(module, gsonProvider, cryptoHelperProvider);
  }

  public static ElementCrypter provide(AppModule instance, Gson gson, Crypto cryptoHelper) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing ElementCrypter fails here rather than at the place it is injected.
    return Preconditions.checkNotNullFromProvides(instance.createElementCrypter(gson, cryptoHelper));
  }
}
