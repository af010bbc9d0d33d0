/*
 * Supplies DetailDiscountCardPresenter for injection by taking one value from each of four
 * providers and handing them to createDetailPresenter on the module instance it holds. get
 * resolves the providers again on every call and delegates to the static provide, so each get
 * yields whatever the module method returns; nothing is cached here. create and the constructor
 * are interchangeable ways to build the factory.
 */
package unnamed;

import com.cysavio.secureapp.ui.discount_card.detail.DetailDiscountCardPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides DetailDiscountCardPresenter through DiscountCardPresenterFactory.createDetailPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class DetailDiscountCardPresenterFactory implements Factory<DetailDiscountCardPresenter> {
  private final DiscountCardPresenterFactory module;
  private final Provider<DiscountCardInteractor> discountCardInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public DetailDiscountCardPresenterFactory(DiscountCardPresenterFactory module, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.discountCardInteractorProvider = discountCardInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DetailDiscountCardPresenter get() {
    // The four providers are read in the same order as provide's parameters: interactor, UI
    // scheduler, subscription interactor, error parser.
    return provide(module, discountCardInteractorProvider.get(), uiSchedulerProvider.get(), premiumManagerProvider.get(), errorReporterProvider.get());
  }

  public static DetailDiscountCardPresenterFactory create(DiscountCardPresenterFactory module, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new DetailDiscountCardPresenterFactory(module, discountCardInteractorProvider, uiSchedulerProvider, premiumManagerProvider, errorReporterProvider);
  }

  public static DetailDiscountCardPresenter provide(DiscountCardPresenterFactory instance, DiscountCardInteractor discountCardInteractor, Scheduler uiScheduler, SubscriptionInteractor premiumManager, ErrorParser errorReporter) {
    // checkNotNullFromProvides throws NullPointerException if createDetailPresenter returns null,
    // so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.createDetailPresenter(discountCardInteractor, uiScheduler, premiumManager, errorReporter));
  }
}
