/*
 * Supplies the discount-card edit presenter by taking one value from each of four providers and
 * handing them, with the stored module, to the module's createEditPresenter. The constructor and
 * create only store their arguments, so no dependency is resolved until get. provide is static and
 * can be called without a factory instance. A null returned by the module is rejected by
 * checkNotNullFromProvides instead of reaching the caller.
 */
package unnamed;

import com.cysavio.secureapp.ui.discount_card.edit.EditDiscountCardPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides EditDiscountCardPresenter through DiscountCardPresenterFactory.createEditPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class EditDiscountCardPresenterFactory implements Factory<EditDiscountCardPresenter> {
  /**
   * The object whose createEditPresenter builds the presenter; it is first called in get.
   */
  private final DiscountCardPresenterFactory module;
  private final Provider<DiscountCardInteractor> discountCardInteractorProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public EditDiscountCardPresenterFactory(DiscountCardPresenterFactory module, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.discountCardInteractorProvider = discountCardInteractorProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public EditDiscountCardPresenter get() {
    // Each get queries every provider again and runs createEditPresenter again, in the provider
    // parameter order.
    return provide(module, discountCardInteractorProvider.get(), premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static EditDiscountCardPresenterFactory create(DiscountCardPresenterFactory module, Provider<DiscountCardInteractor> discountCardInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new EditDiscountCardPresenterFactory(module, discountCardInteractorProvider, premiumManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static EditDiscountCardPresenter provide(DiscountCardPresenterFactory instance, DiscountCardInteractor discountCardInteractor, SubscriptionInteractor premiumManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    // checkNotNullFromProvides throws NullPointerException if createEditPresenter returns null,
    // otherwise returns the presenter as is.
    return Preconditions.checkNotNullFromProvides(instance.createEditPresenter(discountCardInteractor, premiumManager, uiScheduler, errorReporter));
  }
}
