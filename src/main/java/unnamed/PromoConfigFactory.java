/*
 * Supplies the List<BillingItem> from PromoModule.providePromoConfig, asking the module again on
 * each get instead of storing a list. The static provide turns a null result into an exception
 * through Preconditions.checkNotNullFromProvides.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

/**
 * Provides List<BillingItem> through PromoModule.providePromoConfig(), in the shape Dagger generates for a @Provides method.
 */
public final class PromoConfigFactory implements Factory<List<BillingItem>> {
  private final PromoModule module;

  public PromoConfigFactory(PromoModule module) {
    this.module = module;
  }

  @Override
  public List<BillingItem> get() {
    return provide(module);
  }

  public static PromoConfigFactory create(PromoModule module) {
    return new PromoConfigFactory(module);
  }

  public static List<BillingItem> provide(PromoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePromoConfig());
  }
}
