package unnamed;

import com.cysavio.secureapp.ui.start.StartScreenPresenter;

/**
 * Subcomponent of AppComponent: The start screen.
 */
public interface StartScreenComponent {
  StartScreenPresenter startScreenPresenter();
}
