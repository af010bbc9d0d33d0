package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Crypto through AppModule.createCrypto(), in the shape Dagger generates for a @Provides method.
 */
public final class CryptoHelperFactory implements Factory<Crypto> {
  private final AppModule module;

  public CryptoHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Crypto get() {
    return provide(module);
  }

  public static CryptoHelperFactory create(AppModule module) {
    return new CryptoHelperFactory(module);
  }

  public static Crypto provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createCrypto());
  }
}
