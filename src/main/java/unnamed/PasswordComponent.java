package unnamed;

import com.cysavio.securex.ui.password.list.PasswordListPresenter;

/**
 * Subcomponent of AppComponent: The password list.
 */
public interface PasswordComponent {
  PasswordDetailComponent passwordDetailComponent(PasswordDetailModule passwordDetailModule);

  PasswordListPresenter passwordListPresenter();
}
