/*
 * Declares the commands SettingsPresenter sends to the settings screen, each with the Moxy
 * strategy that decides whether it is kept and replayed when the screen is recreated. Row states
 * and flags use AddToEndSingle, so a re-attached view gets only the last value of each. Screen
 * openings and the fingerprint check use OneExecution and are delivered once. Dialogs and the
 * fingerprint PIN setup use Skip and are dropped when no view is attached. The default methods at
 * the end carry the presenter's names and route each call into one of the annotated commands.
 */
package unnamed;

import com.cysavio.secureapp.ui.settings.general.view.SettingsItem;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * View of the security settings screen (SettingsActivity, driven by SettingsPresenter): the state
 * text of each row, the fingerprint switch, the PIN and subscription dialogs and the screens the
 * rows open. The strategies are those SettingsViewState records the commands with.
 */
public interface SettingsView extends MvpView {

    /**
     * With SkipStrategy a subscription dialog requested while the activity is being recreated is
     * lost rather than shown twice.
     */
    @StateStrategyType(SkipStrategy.class)
    void showSubscriptionDialog(int requestCode);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showGlobalSearchEnabledState(SettingsItem item);

    @StateStrategyType(SkipStrategy.class)
    void startSetupPinScreenForFingerprint();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEraseDataEnabledState(SettingsItem item);

    /**
     * OneExecution keeps this until a view receives it once, so a rotation after the lock-delay
     * screen opened does not open it again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLockDelayScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFaceDownLockScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void startFingerprintSensorCheck();

    /**
     * Only the latest flag is stored: after true then false, a recreated view receives false
     * alone.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSubscriptionActiveState(boolean active);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showBurglarPhotoSettingsScreen();

    @StateStrategyType(SkipStrategy.class)
    void showEnablePinDialog();

    /**
     * The fingerprint request's loading state and its end (setPinState) share the tag
     * "pin_state", so only the latest is replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "pin_state")
    void showPinStateScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPinEnabled(boolean enabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEmergencyPinScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFaceDownLockEnabledState(SettingsItem item);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBurglarPhotoEnabledState(SettingsItem item);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "pin_state")
    void setPinState(boolean isChecked);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEraseDataScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showGlobalSearchScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEmergencyPinEnabledState(SettingsItem item);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOnboardState(int step);

    /*
     * SettingsPresenter's names for the same commands. Each forwards to the method the activity
     * implements, so SettingsViewState records it under its own strategy.
     */

    default void showLoading() {
        showPinStateScreen();
    }

    default void hideLoadingAndSetChecked(boolean checked) {
        setPinState(checked);
    }

    default void showLockDelay(SettingsItem item) {
        showEmergencyPinEnabledState(item);
    }

    default void showFaceDownStatus(SettingsItem item) {
        // The face-down, intruder-photo and global-search row states each go to their matching
        // AddToEndSingle command, so each row keeps its own latest item.
        showFaceDownLockEnabledState(item);
    }

    default void showPinStatus(SettingsItem item) {
        showEraseDataEnabledState(item);
    }

    default void showBurglarPhotoStatus(SettingsItem item) {
        showBurglarPhotoEnabledState(item);
    }

    default void showGlobalSearchStatus(SettingsItem item) {
        showGlobalSearchEnabledState(item);
    }

    default void showEmergencyPinStatus(boolean enabled) {
        showPinEnabled(enabled);
    }

    default void showSection(int state) {
        // showSection(2) becomes showOnboardState(2), which replaces any earlier step in the
        // replayed state.
        showOnboardState(state);
    }

    default void setArrowIconsVisible(boolean subscribed) {
        showSubscriptionActiveState(subscribed);
    }

    default void showAuthRequiredDialog(int requestCode) {
        // The request code goes through unchanged, and under Skip the dialog shows only if a view
        // is attached at that moment.
        showSubscriptionDialog(requestCode);
    }

    default void showPinRequiredDialog() {
        showEnablePinDialog();
    }

    default void handleFingerprintStatus() {
        // Under OneExecution the sensor check starts once per request, even across a recreation of
        // the activity.
        startFingerprintSensorCheck();
    }

    default void openChangePinForResult() {
        // Forwards to a Skip command, so opening the PIN setup for the fingerprint flow is not
        // repeated on re-attach and is lost when no view is attached.
        startSetupPinScreenForFingerprint();
    }

    default void openBurglarPhoto() {
        showBurglarPhotoSettingsScreen();
    }

    default void openEmergencyPin() {
        showEmergencyPinScreen();
    }

    default void openEraseData() {
        showEraseDataScreen();
    }

    default void openFaceDownLock() {
        showFaceDownLockScreen();
    }

    default void openGlobalSearch() {
        showGlobalSearchScreen();
    }

    default void openLockDelay() {
        showLockDelayScreen();
    }
}
