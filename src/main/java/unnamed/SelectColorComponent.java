package unnamed;

import com.cysavio.secureapp.ui.common.color.SelectColorPresenter;

/**
 * Subcomponent of AppComponent: The colour-choice screen.
 */
public interface SelectColorComponent {
  SelectColorPresenter selectColorPresenter();
}
