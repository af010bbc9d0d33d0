/*
 * Builds the BiometricAuthenticator for Dagger by passing the Authenticator and the Context from
 * their providers to ProtectionModule.provideBiometricAuthenticator. Each get() reads both
 * providers and calls the module again; nothing is cached here.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides BiometricAuthenticator through ProtectionModule.provideBiometricAuthenticator(), in the shape Dagger generates for a @Provides method.
 */
public final class BiometricAuthenticatorFactory implements Factory<BiometricAuthenticator> {
  private final ProtectionModule module;
  private final Provider<Authenticator> biometricHelperProvider;
  private final Provider<Context> contextProvider;

  public BiometricAuthenticatorFactory(ProtectionModule module, Provider<Authenticator> biometricHelperProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.biometricHelperProvider = biometricHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricAuthenticator get() {
    // Both providers are read on every call, in the order the module method takes them.
    return provide(module, biometricHelperProvider.get(), contextProvider.get());
  }

  public static BiometricAuthenticatorFactory create(ProtectionModule module, Provider<Authenticator> biometricHelperProvider, Provider<Context> contextProvider) {
    return new BiometricAuthenticatorFactory(module, biometricHelperProvider, contextProvider);
  }

  public static BiometricAuthenticator provide(ProtectionModule instance, Authenticator biometricHelper, Context context) {
    // A null from the module throws NullPointerException here, at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricAuthenticator(biometricHelper, context));
  }
}
