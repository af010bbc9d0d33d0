package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The sync setup screen's view (SetupSyncActivity): the linked storage, the master password, the subscription and the sync runs.
 */
public interface SetupSyncView extends MvpView {

    /**
     * Whether a storage is linked.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSyncEnabled(boolean isChecked);

    /**
     * Whether the synced data is protected by a master password.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSyncSecretEnabled(boolean isChecked);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSyncPasswordLabel(boolean hasPassword);

    /**
     * Sync is for subscribers: without a subscription the switches are hidden.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSubscriptionState(SubscriptionState state);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openChangePassword();

    /**
     * The subscription offer.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSettings();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "sync_state")
    void showSyncInProgress();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "sync_state")
    void showSyncLoading();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "sync_state")
    void showError(ErrorCommand error);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "sync_state")
    void hideSyncProgress();

    /**
     * The synced data can't be read by this version of the app.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRemoteErrorDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSnackbar(ErrorCommand error);

    /**
     * The synced data is encrypted with a master password this device doesn't have yet.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPasswordDialog();

    /**
     * The linked storage and account.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSyncStatus(SyncStatus status);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFilesInfo(FilesSyncInfo filesInfo);

    /**
     * Google Drive was picked: the Google sign-in, after the accounts permission.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void startGoogleSignIn();

    /**
     * Dropbox was picked: the Dropbox sign-in screen.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openDropboxLogin();
}
