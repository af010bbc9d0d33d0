/*
 * Main settings screen: a view-binding layout of rows whose taps either open another screen
 * directly or call SettingsPresenter, which answers through the SettingsView methods here.
 * showSubscriptionDialog takes a request code; confirming it launches PURCHASE_SCREEN with that
 * code. An OK result in onActivityResult then replays the presenter click with the same number
 * (16, 17, 18, 23 or 24), so the presenter's check runs again. startFingerprintSensorCheck chooses
 * between two dialogs and presenter.startFingerprintSync based on Authenticator status. States 5
 * and 6 from showOnboardState cover the screen with an overlay, and onBackPressed refuses to leave
 * while the presenter reports either state.
 */
package com.cysavio.secureapp.ui.settings.general;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsActivity;
import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsActivity;
import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsActivity;
import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsActivity;
import com.cysavio.secureapp.ui.settings.general.view.SettingsItem;
import com.cysavio.secureapp.ui.settings.global_search.GlobalSearchActivity;
import com.cysavio.secureapp.ui.settings.lock_delay.LockActivity;
import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordActivity;
import com.cysavio.secureapp.ui.settings.pin.PinSettingsActivity;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.BaseActivity;
import unnamed.ComponentRegistry;
import unnamed.Constants;
import unnamed.DeviceFeatures;
import unnamed.DrawableRes;
import unnamed.Authenticator;
import unnamed.LockDelaySupport;
import unnamed.SettingsActivityBinding;
import unnamed.SettingsView;
import unnamed.StringRes;
import unnamed.RecyclerViewUtil;
import unnamed.ViewClickUtil;
import unnamed.ViewExtensionsKt;

@SuppressLint("Registered")
public class SettingsActivity extends BaseActivity implements SettingsView {

    /**
     * The app's purchase screen; it answers RESULT_OK once subscribed.
     */
    private static final String PURCHASE_SCREEN = "com.cysavio.securex.ui.purchase.PurchaseActivity";

    /**
     * The PIN entry that sets a first PIN or changes the one that is set.
     */
    static final String CHANGE_PIN_SCREEN = "com.cysavio.secureapp.ui.settings.pin.change.ChangePinActivity";

    @InjectPresenter
    SettingsPresenter presenter;

    /**
     * Set in onCreate; every show and set method reaches its views through it.
     */
    private SettingsActivityBinding binding;
    /**
     * Set in onCreate from the app component. It decides whether the fingerprint switch is visible
     * and which branch startFingerprintSensorCheck takes.
     */
    private Authenticator fingerprintStatusChecker;

    @Override
    public void showEmergencyPinEnabledState(SettingsItem item) {
        // When LockDelaySupport reports the feature unavailable, lockDelayValue shows stateOff
        // whatever the item says; otherwise it shows the item's title.
        int text = LockDelaySupport.isAvailable(this)
                ? item.getTitleRes()
                : StringRes.stateOff;
        binding.lockDelayValue.setText(text);
    }

    @Override
    public void startFingerprintSensorCheck() {
        // There is no default branch, so any status other than the three listed does nothing.
        switch (fingerprintStatusChecker.getStatus(this)) {
            case NO_FINGERPRINTS:
                showNoFingerprintsDialog();
                break;
            case NOT_BLOCKED:
                showFingerprintNotBlockedDialog();
                break;
            case READY:
                presenter.startFingerprintSync();
                break;
        }
    }

    private void showFingerprintNotBlockedDialog() {
        // The null negative listener only dismisses the dialog; the positive button opens the
        // system security settings.
        new AlertDialog.Builder(this)
                .setMessage(StringRes.notBlockedMessage)
                .setNegativeButton(StringRes.cancel, null)
                .setPositiveButton(StringRes.openSettings, this::openSecuritySettingsFromDialog)
                .show();
    }

    private void showNoFingerprintsDialog() {
        new AlertDialog.Builder(this)
                .setMessage(StringRes.noFingerprintsMessage)
                .setNegativeButton(StringRes.cancel, null)
                .setPositiveButton(StringRes.openSettings, this::openSecuritySettingsFromSecondDialog)
                .show();
    }

    @Override
    public void onBackPressed() {
        // While canNavigateBack is false (onboarding state 5 or 6), Back is swallowed.
        // onSupportNavigateUp and confirmAndExit both come through here, so they are blocked as
        // well.
        if (presenter.canNavigateBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final ComponentRegistry registry = ComponentRegistry.INSTANCE;
        fingerprintStatusChecker = registry.getAppComponent().getFingerprintAuthenticator();

        final Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // isAdvancedOptionsEnabled returns false in this class, so primaryRow and its divider stay
        // hidden unless a subclass overrides it.
        final boolean hasAdvanced = isAdvancedOptionsEnabled();
        if (hasAdvanced) {
            binding.primaryRow.setVisibility(View.VISIBLE);
            binding.primaryRowDivider.setVisibility(View.VISIBLE);
        } else {
            binding.primaryRow.setVisibility(View.GONE);
            binding.primaryRowDivider.setVisibility(View.GONE);
        }

        final boolean hasFingerprintSdk = fingerprintStatusChecker.isAvailable(this);
        // Only the switch is hidden when the sensor is unavailable; fingerprintRow keeps its click
        // action.
        binding.fingerprintSwitch.setVisibility(hasFingerprintSdk ? View.VISIBLE : View.GONE);

        // INVISIBLE rather than GONE keeps the five burglar-photo views' space in the layout when
        // there is no front camera.
        final int infoVisibility = DeviceFeatures.hasFrontCamera(this)
                ? View.VISIBLE
                : View.INVISIBLE;
        binding.burglarPhotoTitle.setVisibility(infoVisibility);
        binding.burglarPhotoValue.setVisibility(infoVisibility);
        binding.burglarPhotoHint.setVisibility(infoVisibility);
        binding.burglarPhotoNote.setVisibility(infoVisibility);
        binding.burglarPhotoDivider.setVisibility(infoVisibility);

        final String label = ViewExtensionsKt.getThemeString(this, Constants.KEY);
        // The label from the theme is placed into the hint's format string.
        binding.burglarPhotoHint.setText(getString(StringRes.burglarPhotoHintFormat, label));

        RecyclerViewUtil.attachShadow(binding.settingsScroll, binding.appBar.shadow);

        // These rows open their screens straight from the activity. The presenter-bound rows below
        // first go through PIN and subscription checks.
        ViewClickUtil.setClickAction(binding.changePasswordRow, this::openChangeMasterPassword);
        ViewClickUtil.setClickAction(binding.primaryRow, this::onPrimaryRowClick);
        ViewClickUtil.setClickAction(binding.pinSettingsRow, this::openPinSettings);
        ViewClickUtil.setClickAction(binding.lockDelayRow, presenter::onLockDelayClick);

        // The fingerprint row goes to presenter.onPinClick, which chooses between enrollment, the
        // fingerprint status check and PIN setup.
        ViewClickUtil.setClickAction(binding.fingerprintRow, presenter::onPinClick);
        ViewClickUtil.setClickAction(binding.eraseDataRow, presenter::onEraseDataClick);
        ViewClickUtil.setClickAction(binding.emergencyPinRow, presenter::onEmergencyPinClick);
        ViewClickUtil.setClickAction(binding.faceDownLockRow, presenter::onFaceDownLockClick);
        ViewClickUtil.setClickAction(binding.burglarPhotoRow, presenter::onBurglarPhotoClick);

        // The button and pinSettingsRow both open PinSettingsActivity.
        ViewClickUtil.setClickAction(binding.pinSettingsButton, this::openPinSettings);
        ViewClickUtil.setClickAction(binding.clearDataButton, presenter::clearData);
        // Clears data and then tries Back. In state 6, showOnboardState later replaces this
        // listener with onExitClick, which does the same thing.
        ViewClickUtil.setClickAction(binding.exitButton, this::confirmAndExit);

        ViewClickUtil.setClickAction(binding.globalSearchRow, presenter::onGlobalSearchClick);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The value is reread on every resume, so returning from GlobalSearchActivity refreshes
        // the label. A missing key counts as false and shows "Off".
        SharedPreferences prefs = getSharedPreferences("settings_preferences", MODE_PRIVATE);
        binding.globalSearchValue.setText(prefs.getBoolean("globalSearchEnabled", false) ? "On" : "Off");
    }

    protected boolean isAdvancedOptionsEnabled() {
        return false;
    }

    @Override
    public void showGlobalSearchEnabledState(SettingsItem item) {
        SharedPreferences prefs = getSharedPreferences("settings_preferences", MODE_PRIVATE);
        // The text comes from the same preference as onResume; item is only logged and does not
        // change what is shown.
        binding.globalSearchValue.setText(prefs.getBoolean("globalSearchEnabled", false) ? "On" : "Off");
        Log.e("TAG", item.toString());
    }

    protected void onPrimaryRowClick() {
        // override me in child classes
    }

    @Override
    public void setPinState(boolean checked) {
        // This undoes showPinStateScreen: it sets the switch through setCheckedSilently,
        // re-enables the switch and row, and hides the loading indicator.
        RecyclerViewUtil.setCheckedSilently(binding.fingerprintSwitch, checked);
        binding.fingerprintSwitch.setEnabled(true);
        binding.fingerprintRow.setEnabled(true);
        binding.loadingIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEnablePinDialog() {
        // Cancel does nothing beyond dismissing. Set PIN opens CHANGE_PIN_SCREEN without waiting
        // for a result.
        new AlertDialog.Builder(this)
                .setTitle(StringRes.warningTitle)
                .setMessage(StringRes.pinRequiredMessage)
                .setNegativeButton(StringRes.cancel, SettingsActivity::ignoreFirstDialogClick)
                .setPositiveButton(StringRes.setPin, this::onChangePinClicked)
                .show();
    }

    private void openChangePin() {
        // The screen is started by class-name string, and no result is expected, unlike the
        // request-code-13 launch below.
        startActivity(new Intent().setClassName(this, CHANGE_PIN_SCREEN));
    }

    @Override
    public void startSetupPinScreenForFingerprint() {
        // An OK result for code 13 calls presenter.onFingerprintResult, which reruns the
        // fingerprint status check.
        startActivityForResult(new Intent().setClassName(this, CHANGE_PIN_SCREEN), 13);
    }

    @Override
    public void showEraseDataScreen() {
        startActivity(new Intent(this, EraseDataSettingsActivity.class));
    }

    @Override
    public void showFaceDownLockScreen() {
        startActivity(new Intent(this, FaceDownLockSettingsActivity.class));
    }

    @Override
    public void showBurglarPhotoEnabledState(SettingsItem item) {
        binding.burglarPhotoValue.setText(item.getTitleRes());
    }

    @Override
    public void showBurglarPhotoSettingsScreen() {
        startActivity(new Intent(this, BurglarPhotoSettingsActivity.class));
    }

    @Override
    public void showFaceDownLockEnabledState(SettingsItem item) {
        binding.faceDownValue.setText(item.getTitleRes());
    }

    @Override
    public void showLockDelayScreen() {
        startActivity(new Intent(this, LockActivity.class));
    }

    @Override
    public void showGlobalSearchScreen() {
        startActivity(new Intent(this, GlobalSearchActivity.class));
    }

    @Override
    public void showEraseDataEnabledState(SettingsItem item) {
        // The erase-data state text is written into pinStatusValue.
        binding.pinStatusValue.setText(item.getTitleRes());
    }

    @Override
    public void showSubscriptionDialog(int requestCode) {
        // The lambda carries requestCode to the purchase launch, so the later result can be
        // matched to the feature that asked for it.
        new AlertDialog.Builder(this)
                .setTitle(StringRes.warningTitle)
                .setMessage(StringRes.authRequiredMessage)
                .setNegativeButton(StringRes.cancel, SettingsActivity::ignoreSecondDialogClick)
                .setPositiveButton(StringRes.authRequiredConfirm, (d, w) -> onAuthDialogConfirmed(requestCode, d, w))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 13: PIN created; 16, 17, 18, 23: feature unlock requested by the presenter
        switch (requestCode) {
            // A non-OK result does nothing in every case, so the user has to tap the row again.
            case 13:
                if (resultCode == RESULT_OK) {
                    presenter.onFingerprintResult();
                }
                break;
            case 16:
                if (resultCode == RESULT_OK) {
                    presenter.onEmergencyPinClick();
                }
                break;
            case 17:
                if (resultCode == RESULT_OK) {
                    presenter.onEraseDataClick();
                }
                break;
            case 18:
                if (resultCode == RESULT_OK) {
                    presenter.onFaceDownLockClick();
                }
                break;
            case 23:
                if (resultCode == RESULT_OK) {
                    presenter.onBurglarPhotoClick();
                }
                break;
            // Example: the global-search row, without a subscription, asks for code 24. An OK here
            // calls onGlobalSearchClick again, which now opens GlobalSearchActivity if the
            // subscription check passes.
            case 24:
                if (resultCode == RESULT_OK) {
                    presenter.onGlobalSearchClick();
                }
                break;
            default:
                // Any other code, such as ones started by the base class, is passed to super.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void openPinSettings() {
        startActivity(new Intent(this, PinSettingsActivity.class));
    }

    @Override
    public void showEmergencyPinScreen() {
        startActivity(new Intent(this, EmergencyPinSettingsActivity.class));
    }

    @Override
    public void showPinEnabled(boolean isEnabled) {
        final int textRes = isEnabled ? StringRes.stateOn : StringRes.stateOff;
        binding.emergencyPinValue.setText(textRes);
    }

    @Override
    public void showSubscriptionActiveState(boolean isVisible) {
        // An active subscription (true) passes 0, which removes the end drawable; false puts the
        // right arrow on all five titles.
        final int res = isVisible ? 0 : DrawableRes.rightArrow;
        binding.pinStatusTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        binding.faceDownTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        binding.burglarPhotoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        binding.lockDelayTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        binding.globalSearchTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    @Override
    public void showOnboardState(int state) {
        // Example: state 5 shows lockRequiredLayout, its message and the overlay. State 6 shows
        // accountWipedLayout and the overlay, and rewires two buttons. Any other value, including
        // 0 sent on attach, hides all of them.
        boolean cleaningVisible = state == 5;
        binding.lockRequiredLayout.setVisibility(cleaningVisible ? View.VISIBLE : View.GONE);
        binding.lockRequiredMessage.setVisibility(cleaningVisible ? View.VISIBLE : View.GONE);
        binding.accountWipedLayout.setVisibility(state == 6 ? View.VISIBLE : View.GONE);

        if (state == 6) {
            // setOnClickListener replaces the click action set on exitButton in onCreate; both end
            // in confirmAndExit.
            binding.cleanButton.setOnClickListener(this::onCleanClick);
            binding.exitButton.setOnClickListener(this::onExitClick);
        }

        // The variable is reused so that the overlay covers both states, 5 and 6.
        cleaningVisible = state == 5 || state == 6;
        binding.stateOverlay.setVisibility(cleaningVisible ? View.VISIBLE : View.GONE);
    }

    private void onCleanClick(View view) {
        presenter.clearData();
    }

    private void onExitClick(View view) {
        confirmAndExit();
    }

    private void confirmAndExit() {
        // clearData runs first, and Back is then still subject to canNavigateBack, which reads the
        // lock state after skipOnboarding.
        presenter.clearData();
        onBackPressed();
    }

    @Override
    public void showPinStateScreen() {
        // The fingerprint controls stay disabled with the loading indicator shown until
        // setPinState re-enables them.
        binding.fingerprintSwitch.setEnabled(false);
        binding.fingerprintRow.setEnabled(false);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
    }

    private void openChangeMasterPassword() {
        startActivity(ChangeMasterPasswordActivity.createIntent(this, true));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @ProvidePresenter
    SettingsPresenter createPresenter() {
        // Moxy reaches this only through SettingsActivity$$PresentersBinder; the presenter comes
        // from the settings component.
        return ComponentRegistry.INSTANCE.getSettingsComponent().settingsPresenter();
    }

    /**
     * AlertDialog dismisses itself on a button tap, so an empty listener is enough to just close
     * it.
     */
    private static void ignoreFirstDialogClick(DialogInterface d, int w) {
        // just close
    }

    private static void ignoreSecondDialogClick(DialogInterface d, int w) {
        // just close
    }

    private void onAuthDialogConfirmed(int requestCode, DialogInterface d, int w) {
        // The dialog and button arguments are not needed; only requestCode is forwarded.
        requestFingerprintAuth(requestCode);
    }

    private void requestFingerprintAuth(int requestCode) {
        // The purchase screen answers OK once subscribed; onActivityResult gets the same requestCode.
        startActivityForResult(new Intent().setClassName(this, PURCHASE_SCREEN), requestCode);
    }

    private void onChangePinClicked(DialogInterface d, int w) {
        openChangePin();
    }

    private void openSecuritySettingsFromDialog(DialogInterface d, int w) {
        // Opens the system security settings, where the user can enrol fingerprints or adjust the
        // screen lock.
        startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    private void openSecuritySettingsFromSecondDialog(DialogInterface d, int w) {
        // Same target as the other dialog's button; it is used by the no-fingerprints dialog.
        startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

}
