/*
 * Builds a LockableCipherProvider by passing the Android Context, the SecurityPreferences and the
 * Crypto from their providers to AppModule.createSecurityCipherProvider. get() resolves the three
 * providers in that order on every call and hands the values to the static provide, which makes
 * the module call.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides LockableCipherProvider through AppModule.createSecurityCipherProvider(), in the shape Dagger generates for a @Provides method.
 */
public final class CipherSourceFactory implements Factory<LockableCipherProvider> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SecurityPreferences> keyStoreHelperProvider;
  private final Provider<Crypto> cryptoHelperProvider;

  public CipherSourceFactory(AppModule module, Provider<Context> contextProvider, Provider<SecurityPreferences> keyStoreHelperProvider, Provider<Crypto> cryptoHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyStoreHelperProvider = keyStoreHelperProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public LockableCipherProvider get() {
    // Every call makes a fresh module call; nothing here keeps the previous result.
    return provide(module, contextProvider.get(), keyStoreHelperProvider.get(), cryptoHelperProvider.get());
  }

  public static CipherSourceFactory create(AppModule module, Provider<Context> contextProvider, Provider<SecurityPreferences> keyStoreHelperProvider, Provider<Crypto> cryptoHelperProvider) {
    return new CipherSourceFactory(module, contextProvider, keyStoreHelperProvider, cryptoHelperProvider);
  }

  public static LockableCipherProvider provide(AppModule instance, Context context, SecurityPreferences keyStoreHelper, Crypto cryptoHelper) {
    // A null result from createSecurityCipherProvider fails here with a NullPointerException
    // instead of reaching the code that injects the cipher provider.
    return Preconditions.checkNotNullFromProvides(instance.createSecurityCipherProvider(context, keyStoreHelper, cryptoHelper));
  }
}
