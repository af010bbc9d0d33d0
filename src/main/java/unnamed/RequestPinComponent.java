package unnamed;

import com.cysavio.securex.ui.common.lock.RequestPinPresenter;

/**
 * Subcomponent of AppComponent: The PIN request before autofill.
 */
public interface RequestPinComponent {
  RequestPinPresenter requestPinPresenter();

  AutofillInteractor requestPinInteractor();

  /**
   * The name the autofill service uses for requestPinInteractor().
   */
  default AutofillInteractor getAutofillRepository() {
    return requestPinInteractor();
  }
}
