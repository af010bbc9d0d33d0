/*
 * Runs the sync setup screen. It renders the state that SyncPresenter pushes through
 * SetupSyncView: switches, subscription text, the status area and dialogs. User clicks, dialog
 * callbacks and activity results go back to the presenter. A broadcast receiver tracks the
 * progress of a sync run and updates a progress bar, a toast or a notification. Google sign-in
 * goes through several steps: confirm dialog, GET_ACCOUNTS permission, a sign-in intent with
 * request code 5, onActivityResult, an account check, and finally the presenter. Password changes
 * return under request code 6.
 */
package com.cysavio.secureapp.ui.sync.setup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.snackbar.Snackbar;
import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordActivity;
import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsActivity;
import com.cysavio.secureapp.ui.sync.google.GoogleEmptyCredintialsException;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ActivityLauncher;
import unnamed.BaseActivity;
import unnamed.DialogConfirmBinding;
import unnamed.DrawableRes;
import unnamed.ColorRes;
import unnamed.ComponentRegistry;
import unnamed.ErrorCommand;
import unnamed.FileIntentUtil;
import unnamed.FilesSyncInfo;
import unnamed.MasterPasswordDialog;
import unnamed.DateFormatter;
import unnamed.FolderPickerHelper;
import unnamed.RemoteErrorDialog;
import unnamed.RxPermissionHelper;
import unnamed.ScannerLauncher;
import unnamed.SetupSyncBinding;
import unnamed.StringRes;
import unnamed.StringUtils;
import unnamed.StyleRes;
import unnamed.SubscriptionState;
import unnamed.SyncSettings;
import unnamed.SyncStatus;
import unnamed.SetupSyncView;
import unnamed.ScreenDecorator;

public class SetupSyncActivity extends BaseActivity implements SetupSyncView {
    @InjectPresenter
    SyncPresenter presenter;

    private SetupSyncBinding binding;
    private RxPermissionHelper permissionHelper;
    private FolderPickerHelper pickerHelper;
    private ActivityResultLauncher<String> permissionLauncher;
    private ScannerLauncher navigator;
    /**
     * Both createNotificationChannel2 and showSyncNotification use this id, so a notification is
     * posted into the channel created here.
     */
    private final String highPriorityChannelId = "high_priority_channel";
    private TextView progressText;
    private ProgressBar progressBar;

    /**
     * A null intent yields the defaults: false, "" and 0. Finished is checked before canceled, so
     * an intent with both flags true takes the finished branch. When the secret switch is checked,
     * a finished run posts a notification instead of a toast. Any other intent counts as a
     * progress update.
     */
    BroadcastReceiver syncProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Получаем данные о прогрессе синхронизации из Intent
            boolean loadingFinished = intent != null?intent.getBooleanExtra("loadingFinished", false):false;
            String filesSyncState = intent != null?intent.getStringExtra("filesSyncState"):"";
            int loadingPercentage = intent != null ? intent.getIntExtra("loadingPercentage", 0):0;
            boolean loadingCanceled = intent != null ? intent.getBooleanExtra("loadingCanceled", false) : false ;
            double imagesLoadedSize = intent != null ? intent.getDoubleExtra("imagesLoadedSize", 0) : 0;
            // Обновляем UI с полученной информацией о прогрессе
            if (loadingFinished) {
                if (!binding.syncSecretSwitch.isChecked()) {
                    progressText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, getString(StringRes.sync_finished_message), Toast.LENGTH_SHORT).show();
                } else {
                    progressBar.setVisibility(View.GONE);
                    showSyncNotification();
                    progressText.setVisibility(View.GONE);
                }
            } else if (loadingCanceled){
                progressText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, getString(StringRes.sync_canceled_message), Toast.LENGTH_SHORT).show();
            } else {
                progressText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressText.setText(filesSyncState);
                // The percentage goes to the bar unchanged. With the bar's default maximum of 100,
                // a value of 40 fills 40% of it, with animation.
                progressBar.setProgress(loadingPercentage, true);
            }
        }
    };

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SetupSyncBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        navigator = ComponentRegistry.INSTANCE
                .getAppComponentInstance()
                .getScannerLauncher();

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringRes.setup_sync_title);
        }

        // The FragmentManager restores dialog fragments after recreation as new instances that
        // have no listeners. The presenter callbacks are re-attached here by the same tags that
        // showRemoteErrorDialog and showPasswordDialog use.
        RemoteErrorDialog dialogFragment = (RemoteErrorDialog) getSupportFragmentManager()
                .findFragmentByTag("remote_container_error_tag");

        if (dialogFragment != null) {
            dialogFragment.setOnRetryListener(presenter::onRemoteErrorRetry);
            dialogFragment.setOnDismissListener(presenter::onRemoteErrorDismissed);
            dialogFragment.setOnCloseListener(presenter::onRemoteErrorClosed);
        }

        MasterPasswordDialog passwordDialog = (MasterPasswordDialog) getSupportFragmentManager()
                .findFragmentByTag("enter_master_password");

        if (passwordDialog != null) {
            passwordDialog.setOnPasswordEntered(presenter::onPasswordEntered);
        }

        binding.syncNowButton.setOnClickListener(this::onSyncNowClicked);
        binding.subscribeButton.setOnClickListener(this::onBackClicked);
        binding.linkAccountButton.setOnClickListener(this::onLinkAccountClicked);
        // The files' sync line opens their sync settings (Wi-Fi only or also mobile data).
        binding.filesInfoText.setOnClickListener(v -> startActivity(new Intent(this, FileSyncSettingsActivity.class)));
        binding.linkAccountButton.setOnLongClickListener(v -> {
                onLinkAccountClicked(v);
                return true;
        });

        // The switches only reflect state that the presenter sets. Taps fall through to the
        // surrounding rows, which get their listeners in setSyncEnabled and setSyncSecretEnabled.
        binding.syncSwitch.setClickable(false);
        binding.syncSecretSwitch.setClickable(false);

        ContextThemeWrapper dialogContext = new ContextThemeWrapper(this, StyleRes.dialog_theme);

        // The storage type picked in this dialog is passed to presenter.onFolderSelected.
        pickerHelper = new FolderPickerHelper(
                dialogContext,
                presenter::onFolderSelected
        );

        permissionHelper = new RxPermissionHelper(this);

        ScreenDecorator.apply(this);

        // registerForActivityResult has to be called before the activity is started, which is why
        // this happens in onCreate. The result goes to onPermissionResult.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                SetupSyncActivity::onPermissionResult);

        progressText = binding.progressText;
        progressBar = binding.progressBar;

        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so older versions skip
        // the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Запросили разрешение для уведомлений
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        IntentFilter filter = new IntentFilter("com.cysavio.secureapp.SYNC_PROGRESS");
        // RECEIVER_NOT_EXPORTED stops other apps from delivering this action. The action string
        // must match the one the sync run broadcasts.
        registerReceiver(syncProgressReceiver, filter, RECEIVER_NOT_EXPORTED); // Регистрация приемника
        // The channel has to exist before showSyncNotification posts to it. Creating a channel
        // again with the same id does not change its importance.
        createNotificationChannel2();
    }

    /**
     * The notification opens the app's launch activity. FLAG_ONE_SHOT lets the pending intent be
     * used only once, and FLAG_IMMUTABLE is required on Android 12 and later. Posting with id 1
     * replaces any earlier notification that has the same id.
     */
    private void showSyncNotification() {
        // Создание Intent, который откроет приложение при нажатии на уведомление
        Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // Параметры уведомления
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Построение уведомления
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, highPriorityChannelId)
                .setSmallIcon(DrawableRes.notification_icon) // Иконка уведомления
                .setContentTitle(getString(StringRes.sync_notification_title)) // Заголовок уведомления
                .setContentText(getString(StringRes.sync_notification_text)) // Текст уведомления
                .setPriority(1) // Приоритет уведомления
                .setAutoCancel(true) // Устранение после нажатия
                .setSound(soundUri)
                .setContentIntent(pendingIntent); // Intent для открытия приложения
        builder.setDefaults(-1);

        // Показать уведомление
        NotificationManagerCompat.from(this).notify(1, builder.build());
    }

    private void createNotificationChannel2() {
        String channelId = highPriorityChannelId;
        String channelName = "High Priority Channel";
        String channelDescription = "Channel for important notifications";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pickerHelper.resume();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registerReceiver call in onCreate. It must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        unregisterReceiver(syncProgressReceiver);
        super.onDestroy();
    }

    /**
     * Attached to the sync row by setSyncEnabled(true).
     */
    private void onEnableSyncClicked(View view) {
        presenter.enableSync();
    }

    /**
     * Attached to the sync row by setSyncEnabled(false). It writes straight to SyncSettings
     * without going through the presenter, then opens the picker, whose choice reaches
     * presenter.onFolderSelected.
     */
    private void onDisableSyncClicked(View view) {
        ComponentRegistry.INSTANCE.getAppComponentInstance()
                .getSyncSettings()
                .disableSync();
        pickerHelper.show();
    }

    /**
     * Attached to the secret row by setSyncSecretEnabled(true).
     */
    private void onDisableSyncSecretClicked(View view) {
        presenter.disableSyncSecret();
    }

    /**
     * Attached to the secret row by setSyncSecretEnabled(false). The password screen returns under
     * request code 6.
     */
    private void onSetPasswordClicked(View view) {
        openChangePassword();
    }

    /**
     * Reached through openDropboxLogin.
     */
    private void openDriveSetup() {
        navigator.release(this);
    }

    /**
     * Called by the confirm button of showConfirmDialog. It starts the permission request, then
     * closes the dialog.
     */
    private void onPermissionDialogConfirmed(Dialog dialog, View view) {
        requestAccountsPermission();
        dialog.dismiss();
    }

    /**
     * The subscription is not kept, which is why CheckResult is suppressed. The grant result goes
     * to onAccountsPermissionResult.
     */
    @SuppressLint("CheckResult")
    private void requestAccountsPermission() {
        permissionHelper
                .request(Manifest.permission.GET_ACCOUNTS)
                .subscribe(this::onAccountsPermissionResult);
    }

    private void onAccountSelected(GoogleSignInAccount account) {
        String id = account.getId();
        String email = account.getEmail();

        // A null or empty id or email is reported to the presenter as
        // GoogleEmptyCredintialsException. selectAccount is reached only when both values are
        // present.
        if (StringUtils.isNullOrEmpty(id) || StringUtils.isNullOrEmpty(email)) {
            presenter.onAccountError(new GoogleEmptyCredintialsException());
        } else {
            presenter.selectAccount(id, email);
        }
    }

    private void onAccountsPermissionResult(boolean granted) {
        if (granted) {
            // Sign-in asks for the email address and the drive.file scope. Request code 5 must
            // match the branch in onActivityResult.
            GoogleSignInOptions options = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                    .requestEmail()
                    .build();

            GoogleSignInClient client = GoogleSignIn.getClient(this, options);
            Intent intent = client.getSignInIntent();
            startActivityForResult(intent, 5);
        } else {
            // If the permission is denied, only a toast is shown and sign-in does not start.
            Toast.makeText(this, StringRes.accounts_permission_denied, Toast.LENGTH_SHORT).show();
        }
    }

    private void onSyncNowClicked(View view) {
        presenter.syncNow();
    }

    private static void onPermissionResult(Boolean isGranted) {
        // The result is not handled
    }

    private static void onConfirmDialogClicked(DialogInterface dialog, int which) {
        // The dialog closes itself on this button
    }

    /**
     * Bound to subscribeButton in onCreate. It opens settings through navigator.initialize.
     */
    private void onBackClicked(View view) {
        openSettings();
    }

    /**
     * The link button links Dropbox as the storage picker does, for subscribers only.
     */
    private void onLinkAccountClicked(View view) {
        presenter.onFolderSelected(SyncSettings.SyncType.DROPBOX);
    }

    /**
     * Results are routed by request code. Code 5 is Google sign-in. Code 6 is the password screen,
     * where RESULT_OK counts as success and any other code, such as RESULT_CANCELED, counts as
     * cancelled. Every other request code goes to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 5) {
            if (requestCode == 6) {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onChangePasswordSuccess();
                } else {
                    presenter.onChangePasswordCancelled();
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }

        // A failed sign-in task, including one the user cancelled, passes its exception to
        // presenter.onAccountError.
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(this::onAccountSelected)
                .addOnFailureListener(presenter::onAccountError);
    }

    /**
     * Called by the presenters binder when Moxy needs a new SyncPresenter.
     */
    @ProvidePresenter
    SyncPresenter providePresenter() {
        return ComponentRegistry.INSTANCE
                .getSettingsSyncInstance()
                .syncPresenter();
    }

    @Override
    public void setSyncEnabled(boolean isChecked) {
        binding.syncSwitch.setChecked(isChecked);
        binding.syncSwitch.jumpDrawablesToCurrentState();

        if (isChecked) {
            binding.syncLayout.setOnClickListener(this::onEnableSyncClicked);
        } else {
            binding.syncLayout.setOnClickListener(this::onDisableSyncClicked);
        }
    }

    @Override
    public void setSyncSecretEnabled(boolean isChecked) {
        binding.syncSecretSwitch.setChecked(isChecked);
        binding.syncSecretSwitch.jumpDrawablesToCurrentState();

        if (isChecked) {
            binding.syncSecretLayout.setOnClickListener(this::onDisableSyncSecretClicked);
        } else {
            binding.syncSecretLayout.setOnClickListener(this::onSetPasswordClicked);
        }
    }

    @Override
    public void setSyncPasswordLabel(boolean hasPassword) {
        int stringRes = hasPassword ? StringRes.change_sync_password : StringRes.set_sync_password;
        binding.passwordLabel.setText(stringRes);
    }

    @Override
    public void showSubscriptionState(SubscriptionState state) {
        // Anything other than Inactive counts as subscribed, including Expired. For example,
        // Expired shows subscription_expired and still makes both rows visible and hides the
        // subscribe button.
        boolean isSubscribed = state != SubscriptionState.Inactive.INSTANCE;
        if (isSubscribed) {
            if (state == SubscriptionState.Expired.INSTANCE) {
                binding.subscriptionText.setText(getString(StringRes.subscription_expired));
            } else {
                // Any state that is neither Inactive nor Expired must be a Subscribed instance, or
                // this cast throws.
                SubscriptionState.Subscribed subscribed = (SubscriptionState.Subscribed) state;
                String date = DateFormatter.format(this,
                        subscribed.getExpirationDate().getTime(),
                        "H:mm dd.MM.yyyy");
                binding.subscriptionText.setText(getString(StringRes.subscription_active_until, date));
            }
        } else {
            binding.subscriptionText.setText(StringRes.subscription_missing);
        }

        int visibility = isSubscribed ? View.VISIBLE : View.GONE;
        binding.syncSecretLayout.setVisibility(visibility);
        binding.syncLayout.setVisibility(visibility);

        // The switches are disabled along with the hidden rows when there is no subscription, and
        // the subscribe button is shown only in that case.
        binding.syncSwitch.setEnabled(isSubscribed);
        binding.syncSecretSwitch.setEnabled(isSubscribed);
        binding.subscribeButton.setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void openChangePassword() {
        // Request code 6 is matched in onActivityResult.
        ActivityLauncher.startForResult(this,
                ChangeMasterPasswordActivity.createIntent(this, false),
                6);
    }

    @Override
    public void openSettings() {
        navigator.initialize(this);
    }

    /**
     * The negative button closes the dialog on its own. The confirm button sits inside the custom
     * layout, so its click handler receives the dialog to dismiss it.
     */
    private void showConfirmDialog() {
        DialogConfirmBinding dialogBinding = DialogConfirmBinding.inflate(getLayoutInflater());

        Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this, StyleRes.alert_dialog_theme)
                .setMessage(StringRes.confirm_dialog_title)
                .setView(dialogBinding.getRoot())
                .setNegativeButton(StringRes.close_button, SetupSyncActivity::onConfirmDialogClicked)
                .show();

        dialogBinding.confirmButton.setOnClickListener(v -> onPermissionDialogConfirmed(dialog, v));
    }

    @Override
    public void showSyncInProgress() {
        binding.syncLayout.setEnabled(false);
        binding.syncSecretLayout.setEnabled(false);
        binding.loadingProgress.setVisibility(View.VISIBLE);
        binding.errorIcon.setVisibility(View.GONE);
        binding.statusMessage.setVisibility(View.VISIBLE);
        binding.statusMessage.setText("");
        binding.statusMessage.setTextColor(FileIntentUtil.getThemeColor(this, android.R.attr.textColorPrimary));
        binding.syncNowButton.setEnabled(false);
        binding.statusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSyncLoading() {
        binding.syncLayout.setEnabled(false);
        binding.syncSecretLayout.setEnabled(false);
        binding.loadingProgress.setVisibility(View.VISIBLE);
        binding.errorIcon.setVisibility(View.GONE);
        binding.statusMessage.setVisibility(View.VISIBLE);
        binding.statusMessage.setText(StringRes.loading_message);
        binding.statusMessage.setTextColor(FileIntentUtil.getThemeColor(this, android.R.attr.textColorPrimary));
        binding.syncNowButton.setEnabled(false);
        binding.statusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(ErrorCommand command) {
        binding.syncLayout.setEnabled(true);
        binding.syncSecretLayout.setEnabled(true);
        binding.loadingProgress.setVisibility(View.GONE);
        binding.errorIcon.setVisibility(View.VISIBLE);
        binding.statusMessage.setVisibility(View.VISIBLE);
        binding.statusMessage.setText(command.getMessage());
        binding.statusMessage.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.error_color));
        binding.syncNowButton.setEnabled(true);
        binding.statusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRemoteErrorDialog() {
        // Listeners are attached before the dialog is shown. The tag matches the lookup in
        // onCreate that restores them after recreation.
        RemoteErrorDialog dialog = new RemoteErrorDialog();
        dialog.setOnRetryListener(presenter::onRemoteErrorRetry);
        dialog.setOnDismissListener(presenter::onRemoteErrorDismissed);
        dialog.setOnCloseListener(presenter::onRemoteErrorClosed);
        dialog.show(getSupportFragmentManager(), "remote_container_error_tag");
    }

    @Override
    public void showSnackbar(ErrorCommand command) {
        Snackbar.make(binding.rootLayout, command.getMessage(), Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void hideSyncProgress() {
        binding.syncLayout.setEnabled(true);
        binding.syncSecretLayout.setEnabled(true);
        binding.loadingProgress.setVisibility(View.GONE);
        binding.errorIcon.setVisibility(View.GONE);
        binding.statusMessage.setVisibility(View.GONE);
        // Sync now can be tapped again once no run is in progress, as after showError.
        binding.syncNowButton.setEnabled(true);
        binding.statusLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSyncStatus(SyncStatus status) {
        String statusText = status.getText();
        binding.syncStatusText.setText(statusText);
        binding.syncStatusText.setVisibility(TextUtils.isEmpty(statusText)
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showFilesInfo(FilesSyncInfo filesInfo) {
        String filesInfoText = filesInfo.getText();
        binding.filesInfoText.setText(filesInfoText);
        binding.filesInfoText.setVisibility(TextUtils.isEmpty(filesInfoText)
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPasswordDialog() {
        MasterPasswordDialog dialogFragment = MasterPasswordDialog.newInstance(StringRes.enter_master_password_title);
        dialogFragment.setOnPasswordEntered(presenter::onPasswordEntered);
        dialogFragment.setOnCancelListener(presenter::onPasswordDialogCancelled);
        dialogFragment.show(getSupportFragmentManager(),
                "enter_master_password");
    }

    @Override
    public void startGoogleSignIn() {
        showConfirmDialog();
    }

    @Override
    public void openDropboxLogin() {
        openDriveSetup();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.onBackPressed();
    }
}
