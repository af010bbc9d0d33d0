/*
 * Supplies the password edit presenter by taking one value from each of five providers and handing
 * them, with the stored module, to the module's provideEditPasswordPresenter. The constructor and
 * create only store their arguments, so nothing is resolved before get. provide is static, so it
 * works without a factory instance. A null from the module is rejected by
 * checkNotNullFromProvides, which throws NullPointerException.
 */
package unnamed;

import com.cysavio.securex.ui.password.edit.EditPasswordPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides EditPasswordPresenter through PasswordDetailModule.provideEditPasswordPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class EditPasswordPresenterFactory implements Factory<EditPasswordPresenter> {
  /**
   * The object whose provideEditPasswordPresenter builds the presenter.
   */
  private final PasswordDetailModule module;
  private final Provider<PasswordInteractor> passwordInteractorProvider;
  private final Provider<SubscriptionInteractor> premiumManagerProvider;
  /**
   * Supplies the OnboardingInteractor that is passed on as the offerManager argument.
   */
  private final Provider<OnboardingInteractor> offerManagerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public EditPasswordPresenterFactory(PasswordDetailModule module, Provider<PasswordInteractor> passwordInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.passwordInteractorProvider = passwordInteractorProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public EditPasswordPresenter get() {
    // Every get queries all five providers again and runs the module method again, so each call
    // yields whatever that method builds afresh.
    return provide(module, passwordInteractorProvider.get(), premiumManagerProvider.get(), offerManagerProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static EditPasswordPresenterFactory create(PasswordDetailModule module, Provider<PasswordInteractor> passwordInteractorProvider, Provider<SubscriptionInteractor> premiumManagerProvider, Provider<OnboardingInteractor> offerManagerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new EditPasswordPresenterFactory(module, passwordInteractorProvider, premiumManagerProvider, offerManagerProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static EditPasswordPresenter provide(PasswordDetailModule instance, PasswordInteractor passwordInteractor, SubscriptionInteractor premiumManager, OnboardingInteractor offerManager, Scheduler uiScheduler, ErrorParser errorReporter) {
    // Arguments go in the module method's order: password interactor, subscription interactor,
    // onboarding interactor, UI scheduler, error parser.
    return Preconditions.checkNotNullFromProvides(instance.provideEditPasswordPresenter(passwordInteractor, premiumManager, offerManager, uiScheduler, errorReporter));
  }
}
