/*
 * Dagger factory that builds a ChangeMasterPasswordPresenter. get resolves the interactor,
 * scheduler and error parser from their providers and hands them through the static provide to the
 * module's create method. The static create and provide let generated code build either the
 * factory or the presenter directly.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

public final class ChangeMasterPasswordPresenterFactory implements Factory<ChangeMasterPasswordPresenter> {
  private final ChangeMasterPasswordModule module;
  private final Provider<MasterPasswordInteractor> storageProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<ErrorParser> errorParserProvider;

  public ChangeMasterPasswordPresenterFactory(ChangeMasterPasswordModule module, Provider<MasterPasswordInteractor> storageProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorParser> errorParserProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorParserProvider = errorParserProvider;
  }

  @Override
  public ChangeMasterPasswordPresenter get() {
    // Each provider is asked again on every get call, and module.create runs once per call;
    // whether a new object comes back is up to the module.
    return provide(module, storageProvider.get(), schedulerProvider.get(), errorParserProvider.get());
  }

  public static ChangeMasterPasswordPresenterFactory create(ChangeMasterPasswordModule module, Provider<MasterPasswordInteractor> storageProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorParser> errorParserProvider) {
    return new ChangeMasterPasswordPresenterFactory(module, storageProvider, schedulerProvider, errorParserProvider);
  }

  public static ChangeMasterPasswordPresenter provide(
      ChangeMasterPasswordModule module, MasterPasswordInteractor storage,
      Scheduler scheduler, ErrorParser errorParser) {
    // Throws NullPointerException when create returns null, so a null presenter never leaves this
    // factory.
    return Preconditions.checkNotNullFromProvides(module.create(storage, scheduler, errorParser));
  }
}
