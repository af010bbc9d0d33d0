/*
 * Builds an ItemEncryptor from a Gson and a Crypto by handing both to
 * AppModule.createFileElementCrypter(). get() pulls a value from each provider on every call,
 * while the static provide() serves callers that already hold them.
 */
package unnamed;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ItemEncryptor through AppModule.createFileElementCrypter(), in the shape Dagger generates for a @Provides method.
 */
public final class FieldSerializerFactory implements Factory<ItemEncryptor> {
  private final AppModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<Crypto> cryptoHelperProvider;

  public FieldSerializerFactory(AppModule module, Provider<Gson> gsonProvider, Provider<Crypto> cryptoHelperProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public ItemEncryptor get() {
    return provide(module, gsonProvider.get(), cryptoHelperProvider.get());
  }

  public static FieldSerializerFactory create(AppModule module, Provider<Gson> gsonProvider, Provider<Crypto> cryptoHelperProvider) {
    return new FieldSerializerFactory(module, gsonProvider, cryptoHelperProvider);
  }

  public static ItemEncryptor provide(AppModule instance, Gson gson, Crypto cryptoHelper) {
    // Throws a NullPointerException if the module returns null, so the fault surfaces when the
    // ItemEncryptor is built rather than where it is used.
    return Preconditions.checkNotNullFromProvides(instance.createFileElementCrypter(gson, cryptoHelper));
  }
}
