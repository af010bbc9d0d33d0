/*
 * Builds a SecurityPreferences for injection by handing the Context from contextProvider to
 * ProtectionModule.provideKeyStoreHelper, and lets a null result fail at once instead of being
 * injected.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SecurityPreferences through ProtectionModule.provideKeyStoreHelper(), in the shape Dagger generates for a @Provides method.
 */
public final class KeyStoreHelperFactory implements Factory<SecurityPreferences> {
  private final ProtectionModule module;
  private final Provider<Context> contextProvider;

  public KeyStoreHelperFactory(ProtectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurityPreferences get() {
    // Each call asks the provider for a Context again and calls the module again, so nothing is
    // cached here.
    return provide(module, contextProvider.get());
  }

  public static KeyStoreHelperFactory create(ProtectionModule module, Provider<Context> contextProvider) {
    return new KeyStoreHelperFactory(module, contextProvider);
  }

  public static SecurityPreferences provide(ProtectionModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyStoreHelper(context));
  }
}
