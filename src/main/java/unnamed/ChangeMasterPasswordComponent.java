package unnamed;

import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordPresenter;

/**
 * Subcomponent of AppComponent: The change-master-password screen.
 */
public interface ChangeMasterPasswordComponent {
  ChangeMasterPasswordPresenter changeMasterPasswordPresenter();
}
