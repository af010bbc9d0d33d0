/*
 * Lets the sync setup screens obtain their three presenters from the dependency graph, one
 * accessor per presenter.
 */
package unnamed;

import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginPresenter;
import com.cysavio.secureapp.ui.sync.password.SetMasterPasswordPresenter;
import com.cysavio.secureapp.ui.sync.setup.SyncPresenter;

/**
 * Subcomponent of AppComponent: The sync setup screens.
 */
public interface SyncComponent {
  SetMasterPasswordPresenter setMasterPasswordPresenter();

  DropboxLoginPresenter dropboxLoginPresenter();

  SyncPresenter syncPresenter();
}
