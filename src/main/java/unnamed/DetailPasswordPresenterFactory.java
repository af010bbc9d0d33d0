/*
 * Supplies DetailPasswordPresenter. Each get call fetches a password interactor, subscription
 * interactor, UI scheduler and error parser from its providers and passes them, through the static
 * provide, to provideDetailPasswordPresenter on the stored PasswordDetailModule. The factory keeps
 * only the module and the four providers and holds no presenter between calls.
 */
package unnamed;

import com.cysavio.securex.ui.password.detail.DetailPasswordPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides DetailPasswordPresenter through PasswordDetailModule.provideDetailPasswordPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class DetailPasswordPresenterFactory implements Factory<DetailPasswordPresenter> {
  private final PasswordDetailModule module;
  private final Provider<PasswordInteractor> passwordInteractorProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public DetailPasswordPresenterFactory(PasswordDetailModule module, Provider<PasswordInteractor> passwordInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.passwordInteractorProvider = passwordInteractorProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public DetailPasswordPresenter get() {
    // Each get makes a new module call; whether the arguments are shared instances depends on how
    // the providers are scoped.
    return provide(module, passwordInteractorProvider.get(), premiumManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static DetailPasswordPresenterFactory create(PasswordDetailModule module, Provider<PasswordInteractor> passwordInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new DetailPasswordPresenterFactory(module, passwordInteractorProvider, premiumManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static DetailPasswordPresenter provide(PasswordDetailModule instance, PasswordInteractor passwordInteractor, SubscriptionInteractor premiumManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A module method that returns null makes this throw NullPointerException rather than return
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailPasswordPresenter(passwordInteractor, premiumManager, uiScheduler, errorReporter));
  }
}
