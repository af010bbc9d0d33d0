/*
 * Declares what the settings part of the object graph hands out: nine no-argument accessors, one
 * per settings presenter, and one method that returns a ChangeMasterPasswordComponent for a module
 * the caller passes in. Screens ask this interface for their presenter instead of constructing it,
 * so each presenter's own dependencies stay out of the screen code.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsPresenter;
import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsPresenter;
import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinPresenter;
import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsPresenter;
import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsPresenter;
import com.cysavio.secureapp.ui.settings.general.SettingsPresenter;
import com.cysavio.secureapp.ui.settings.lock_delay.LockPresenter;
import com.cysavio.secureapp.ui.settings.pin.PinSettingsPresenter;
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinPresenter;

/**
 * Subcomponent of AppComponent: The settings screens.
 */
public interface SettingsComponent {
  /**
   * The caller must create the ChangeMasterPasswordModule; nothing in this interface supplies one.
   */
  ChangeMasterPasswordComponent changeMasterPasswordComponent(ChangeMasterPasswordModule changeMasterPasswordModule);

  PinSettingsPresenter pinSettingsPresenter();

  EraseDataSettingsPresenter eraseDataSettingsPresenter();

  FaceDownLockSettingsPresenter faceDownLockSettingsPresenter();

  LockPresenter lockPresenter();

  SettingsPresenter settingsPresenter();

  EmergencyPinSettingsPresenter emergencyPinSettingsPresenter();

  ChangePinPresenter changePinPresenter();

  BurglarPhotoSettingsPresenter burglarPhotoSettingsPresenter();

  ChangeEmergencyPinPresenter changeEmergencyPinPresenter();
}
