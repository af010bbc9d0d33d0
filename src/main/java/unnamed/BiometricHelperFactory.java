/*
 * Builds the device's fingerprint Authenticator for Dagger by handing the Context from its
 * provider to AppModule.createBillingClient. Each get() calls the module again, and nothing is
 * cached here.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Authenticator through AppModule.createBillingClient(), in the shape Dagger generates for a @Provides method.
 */
public final class BiometricHelperFactory implements Factory<Authenticator> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public BiometricHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Authenticator get() {
    return provide(module, contextProvider.get());
  }

  public static BiometricHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new BiometricHelperFactory(module, contextProvider);
  }

  public static Authenticator provide(AppModule instance, Context context) {
    // A null Authenticator from the module throws NullPointerException at injection.
    return Preconditions.checkNotNullFromProvides(instance.createBillingClient(context));
  }
}
