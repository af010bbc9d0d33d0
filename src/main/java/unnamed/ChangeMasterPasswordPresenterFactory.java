package unnamed;

import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordPresenter;
import io.reactivex.rxjava3.core.Scheduler;

public final class ChangeMasterPasswordPresenterFactory implements ProvisionFactory<ChangeMasterPasswordPresenter> {
  /**
   * Hands storage, scheduler and errorParser to module.create in that order, then returns the
   * result through ProvisionChecks.checkNotNull.
   */
  public static ChangeMasterPasswordPresenter provideChangeMasterPasswordPresenter(
      ChangeMasterPasswordPresenterModule module, FileStorage storage,
      Scheduler scheduler, ErrorParser errorParser) {
    return ProvisionChecks.checkNotNull(module.create(storage, scheduler, errorParser));
  }
}
