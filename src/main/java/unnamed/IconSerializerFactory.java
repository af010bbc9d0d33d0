/*
 * Each get() pulls a Gson and a Crypto from their providers, passes both to the module's
 * createMetaCrypter, and returns the result after a non-null check. create() and provide() let
 * component code reach the same path statically.
 */
package unnamed;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ItemSerializer through AppModule.createMetaCrypter(), in the shape Dagger generates for a @Provides method.
 */
public final class IconSerializerFactory implements Factory<ItemSerializer> {
  private final AppModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<Crypto> cryptoHelperProvider;

  public IconSerializerFactory(AppModule module, Provider<Gson> gsonProvider, Provider<Crypto> cryptoHelperProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public ItemSerializer get() {
    return provide(module, gsonProvider.get(), cryptoHelperProvider.get());
  }

  public static IconSerializerFactory create(AppModule module, Provider<Gson> gsonProvider, Provider<Crypto> cryptoHelperProvider) {
    return new IconSerializerFactory(module, gsonProvider, cryptoHelperProvider);
  }

  public static ItemSerializer provide(AppModule instance, Gson gson, Crypto cryptoHelper) {
    // checkNotNullFromProvides throws a NullPointerException if createMetaCrypter returns null, so
    // no injection site ever receives a null ItemSerializer.
    return Preconditions.checkNotNullFromProvides(instance.createMetaCrypter(gson, cryptoHelper));
  }
}
