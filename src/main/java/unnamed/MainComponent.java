package unnamed;

import com.cysavio.securex.ui.main.MainScreenPresenter;

/**
 * Subcomponent of AppComponent: The main screen and its password and note lists; one MainPreferences per instance.
 */
public interface MainComponent {
  PasswordComponent passwordComponent();

  MainScreenPresenter mainScreenPresenter();

  NoteComponent noteComponent();
}
