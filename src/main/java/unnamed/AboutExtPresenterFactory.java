/*
 * Adapts AppModule.createAboutPresenter to Dagger's Factory interface. The module and three
 * providers are stored at construction. Each get pulls one value from every provider and passes
 * them, with the module, to the static provide, which calls the module method and rejects a null
 * result.
 */
package unnamed;

import com.cysavio.secureapp.ui.about.about_ext.AboutExtPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides AboutExtPresenter through AppModule.createAboutPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class AboutExtPresenterFactory implements Factory<AboutExtPresenter> {
  private final AppModule module;
  /**
   * The providers are read only inside get, so each call to get asks them again rather than
   * reusing earlier values.
   */
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public AboutExtPresenterFactory(AppModule module, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.premiumManagerProvider = premiumManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public AboutExtPresenter get() {
    return provide(module, premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static AboutExtPresenterFactory create(AppModule module, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new AboutExtPresenterFactory(module, premiumManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static AboutExtPresenter provide(AppModule instance, SubscriptionInteractor premiumManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    // checkNotNullFromProvides throws NullPointerException when createAboutPresenter returns null,
    // so get never hands a null presenter onward.
    return Preconditions.checkNotNullFromProvides(instance.createAboutPresenter(premiumManager, uiScheduler, errorReporter));
  }
}
