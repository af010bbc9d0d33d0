package unnamed;

import com.cysavio.securex.ui.password.detail.DetailPasswordPresenter;
import com.cysavio.securex.ui.password.edit.EditPasswordPresenter;

/**
 * Subcomponent of AppComponent: The detail and edit screens of one password.
 */
public interface PasswordDetailComponent {
  EditPasswordPresenter editPasswordPresenter();

  DetailPasswordPresenter detailPasswordPresenter();
}
