/*
 * Supplies a ScannerLauncher by calling provideBillingRepository on the PresenterModule it holds,
 * each time get runs. The static provide turns a null result into an exception through
 * Preconditions.checkNotNullFromProvides.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ScannerLauncher through PresenterModule.provideBillingRepository(), in the shape Dagger generates for a @Provides method.
 */
public final class ProductCatalogFactory implements Factory<ScannerLauncher> {
  private final PresenterModule module;

  public ProductCatalogFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ScannerLauncher get() {
    return provide(module);
  }

  public static ProductCatalogFactory create(PresenterModule module) {
    return new ProductCatalogFactory(module);
  }

  public static ScannerLauncher provide(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillingRepository());
  }
}
