/*
 * Builds a SelectIconPresenter on request by calling the module's provide method with one fresh
 * value from each of three providers: a Clock, the UI scheduler and an ErrorParser. get resolves
 * them at call time and passes them, with the module, to the static provide; create is the static
 * way to build the factory. No presenter is cached, so each get calls the module again.
 */
package unnamed;

import com.cysavio.securex.ui.password.edit.select_icon.SelectIconPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Provides SelectIconPresenter through PresenterModule.provideSelectIconPresenter(), in the shape Dagger generates for a @Provides method.
 */
public final class SelectIconPresenterFactory implements Factory<SelectIconPresenter> {
  private final PresenterModule module;
  private final Provider<Clock> settingsRepositoryProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorParser> errorReporterProvider;

  public SelectIconPresenterFactory(PresenterModule module, Provider<Clock> settingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public SelectIconPresenter get() {
    // Providers are read here rather than in the constructor, so nothing is fetched until a
    // presenter is asked for.
    return provide(module, settingsRepositoryProvider.get(), uiSchedulerProvider.get(), errorReporterProvider.get());
  }

  public static SelectIconPresenterFactory create(PresenterModule module, Provider<Clock> settingsRepositoryProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorParser> errorReporterProvider) {
    return new SelectIconPresenterFactory(module, settingsRepositoryProvider, uiSchedulerProvider, errorReporterProvider);
  }

  public static SelectIconPresenter provide(PresenterModule instance, Clock settingsRepository, Scheduler uiScheduler, ErrorParser errorReporter) {
    // A null returned by the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectIconPresenter(settingsRepository, uiScheduler, errorReporter));
  }
}
