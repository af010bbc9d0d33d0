/*
 * Stands between the presenter and SetupSyncView: each interface method wraps its call in a
 * ViewCommand, lets viewCommands store or drop it by the command's strategy, and then, if views
 * are attached, makes the same call on each of them. Commands keep their arguments in final
 * fields, so a view that attaches later is replayed the same values. Switches, labels and statuses
 * keep only the newest command of their class. The four sync-progress commands share one tag and
 * keep only the newest among them. One-shot navigation, dialogs and snackbars are removed from the
 * queue once delivered.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the SetupSyncView commands and replays the kept ones to a view that attaches later.
 */
public class SetupSyncViewState extends MvpViewState<SetupSyncView> implements SetupSyncView {

    /**
     * Queued under AddToEndSingleStrategy, which first removes any earlier SetSyncEnabledCommand.
     * After setSyncEnabled(true) then setSyncEnabled(false), only false is replayed to a view that
     * attaches later.
     */
    public class SetSyncEnabledCommand extends ViewCommand<SetupSyncView> {
        public final boolean isChecked;

        SetSyncEnabledCommand(boolean isChecked) {
            super("setSyncEnabled", AddToEndSingleStrategy.class);

            this.isChecked = isChecked;
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.setSyncEnabled(isChecked);
        }
    }

    /**
     * Like the sync switch, only the newest instance is kept, so a re-created view gets the last
     * isChecked sent.
     */
    public class SetSyncSecretEnabledCommand extends ViewCommand<SetupSyncView> {
        public final boolean isChecked;

        SetSyncSecretEnabledCommand(boolean isChecked) {
            super("setSyncSecretEnabled", AddToEndSingleStrategy.class);

            this.isChecked = isChecked;
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.setSyncSecretEnabled(isChecked);
        }
    }

    /**
     * Label state is kept apart from the secret switch because it is its own command class;
     * AddToEndSingleStrategy removes duplicates by class only.
     */
    public class SetSyncPasswordLabelCommand extends ViewCommand<SetupSyncView> {
        public final boolean hasPassword;

        SetSyncPasswordLabelCommand(boolean hasPassword) {
            super("setSyncPasswordLabel", AddToEndSingleStrategy.class);

            this.hasPassword = hasPassword;
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.setSyncPasswordLabel(hasPassword);
        }
    }

    /**
     * Kept as the newest of its class, so a view that attaches late still gets the subscription
     * state that decides whether the switches show.
     */
    public class ShowSubscriptionStateCommand extends ViewCommand<SetupSyncView> {
        public final SubscriptionState state;

        ShowSubscriptionStateCommand(SubscriptionState state) {
            super("showSubscriptionState", AddToEndSingleStrategy.class);

            this.state = state;
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.showSubscriptionState(state);
        }
    }

    /**
     * One-execution command: it stays queued until a view has run it, then it is removed. A
     * re-created view is therefore not sent to the password screen again.
     */
    public class OpenChangePasswordCommand extends ViewCommand<SetupSyncView> {
        OpenChangePasswordCommand() {
            super("openChangePassword", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.openChangePassword();
        }
    }

    /**
     * One-shot like OpenChangePasswordCommand; if no view is attached, the offer opens on the next
     * view to attach, once.
     */
    public class OpenSettingsCommand extends ViewCommand<SetupSyncView> {
        OpenSettingsCommand() {
            super("openSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.openSettings();
        }
    }

    /**
     * Its tag is "sync_state", not the method name, so AddToEndSingleTagStrategy treats this
     * command and the loading, error and hide commands as one slot. Whichever came last is the
     * only one replayed.
     */
    public class ShowSyncInProgressCommand extends ViewCommand<SetupSyncView> {
        ShowSyncInProgressCommand() {
            // The first constructor argument is the tag. Passing "sync_state" here instead of the
            // method name is what groups the four progress commands.
            super("sync_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.showSyncInProgress();
        }
    }

    /**
     * Shares the "sync_state" slot, so a later error or hide command removes this one from the
     * queue.
     */
    public class ShowSyncLoadingCommand extends ViewCommand<SetupSyncView> {
        ShowSyncLoadingCommand() {
            super("sync_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.showSyncLoading();
        }
    }

    /**
     * Unlike ShowSnackbarCommand, this error is kept state: it stays queued and is replayed until
     * another "sync_state" command replaces it.
     */
    public class ShowErrorCommand extends ViewCommand<SetupSyncView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("sync_state", AddToEndSingleTagStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.showError(error);
        }
    }

    /**
     * Replacing the slot's earlier entry means a view that attaches after a run ends gets
     * hideSyncProgress, not a stale loading or error state.
     */
    public class HideSyncProgressCommand extends ViewCommand<SetupSyncView> {
        HideSyncProgressCommand() {
            super("sync_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.hideSyncProgress();
        }
    }

    /**
     * A dialog command: it is removed after its first delivery, so re-creating the activity does
     * not show the dialog again.
     */
    public class ShowRemoteErrorDialogCommand extends ViewCommand<SetupSyncView> {
        ShowRemoteErrorDialogCommand() {
            super("showRemoteErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.showRemoteErrorDialog();
        }
    }

    /**
     * Carries the error so that a snackbar requested while no view is attached still shows when
     * one attaches.
     */
    public class ShowSnackbarCommand extends ViewCommand<SetupSyncView> {
        public final ErrorCommand error;

        ShowSnackbarCommand(ErrorCommand error) {
            super("showSnackbar", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.showSnackbar(error);
        }
    }

    /**
     * One-shot, so the password prompt is not raised again by replay after a view has shown it.
     */
    public class ShowPasswordDialogCommand extends ViewCommand<SetupSyncView> {
        ShowPasswordDialogCommand() {
            super("showPasswordDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.showPasswordDialog();
        }
    }

    /**
     * Only the newest status is kept. ShowFilesInfoCommand is a different class, so both are
     * replayed side by side.
     */
    public class ShowSyncStatusCommand extends ViewCommand<SetupSyncView> {
        public final SyncStatus status;

        ShowSyncStatusCommand(SyncStatus status) {
            super("showSyncStatus", AddToEndSingleStrategy.class);

            this.status = status;
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.showSyncStatus(status);
        }
    }

    public class ShowFilesInfoCommand extends ViewCommand<SetupSyncView> {
        public final FilesSyncInfo filesInfo;

        ShowFilesInfoCommand(FilesSyncInfo filesInfo) {
            super("showFilesInfo", AddToEndSingleStrategy.class);

            this.filesInfo = filesInfo;
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.showFilesInfo(filesInfo);
        }
    }

    /**
     * Sign-in commands are one-shot, so a re-created view does not start a second sign-in after
     * the first one ran.
     */
    public class StartGoogleSignInCommand extends ViewCommand<SetupSyncView> {
        StartGoogleSignInCommand() {
            super("startGoogleSignIn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.startGoogleSignIn();
        }
    }

    public class OpenDropboxLoginCommand extends ViewCommand<SetupSyncView> {
        OpenDropboxLoginCommand() {
            super("openDropboxLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetupSyncView mvpView) {
            mvpView.openDropboxLogin();
        }
    }

    @Override
    public void setSyncEnabled(boolean isChecked) {
        SetSyncEnabledCommand command = new SetSyncEnabledCommand(isChecked);
        // beforeApply comes first, so the command is stored, or replaces its predecessor, even
        // when no view is attached to run it now.
        viewCommands.beforeApply(command);

        // With no view attached, the method returns with the command still queued. It then reaches
        // the next view by replay instead of through the loop below.
        if (hasNotView()) {
            return;
        }

        // views holds every attached view. Each one is called directly here; the stored command is
        // used only for views that attach later.
        for (SetupSyncView view : views) {
            view.setSyncEnabled(isChecked);
        }

        // afterApply lets the strategy act on a delivered command. AddToEndSingleStrategy leaves
        // it stored for later views.
        viewCommands.afterApply(command);
    }

    @Override
    public void setSyncSecretEnabled(boolean isChecked) {
        SetSyncSecretEnabledCommand command = new SetSyncSecretEnabledCommand(isChecked);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.setSyncSecretEnabled(isChecked);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSyncPasswordLabel(boolean hasPassword) {
        SetSyncPasswordLabelCommand command = new SetSyncPasswordLabelCommand(hasPassword);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.setSyncPasswordLabel(hasPassword);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSubscriptionState(SubscriptionState state) {
        ShowSubscriptionStateCommand command = new ShowSubscriptionStateCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.showSubscriptionState(state);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openChangePassword() {
        OpenChangePasswordCommand command = new OpenChangePasswordCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.openChangePassword();
        }

        // For a OneExecutionStateStrategy command, afterApply removes it from the queue, so only
        // the views attached now see it. If none was attached, the early return above left it
        // queued for one later delivery.
        viewCommands.afterApply(command);
    }

    @Override
    public void openSettings() {
        OpenSettingsCommand command = new OpenSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.openSettings();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSyncInProgress() {
        ShowSyncInProgressCommand command = new ShowSyncInProgressCommand();
        // AddToEndSingleTagStrategy removes every queued command tagged "sync_state" before adding
        // this one, whatever its kind.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.showSyncInProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSyncLoading() {
        ShowSyncLoadingCommand command = new ShowSyncLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.showSyncLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSyncProgress() {
        HideSyncProgressCommand command = new HideSyncProgressCommand();
        // Example: with no view attached, showSyncInProgress(), then showError(e), then
        // hideSyncProgress() leave one queued progress command, this HideSyncProgressCommand.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.hideSyncProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRemoteErrorDialog() {
        ShowRemoteErrorDialogCommand command = new ShowRemoteErrorDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.showRemoteErrorDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackbar(ErrorCommand error) {
        ShowSnackbarCommand command = new ShowSnackbarCommand(error);
        // The snackbar error is removed after delivery, while showError's stays queued until
        // another "sync_state" command replaces it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.showSnackbar(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPasswordDialog() {
        ShowPasswordDialogCommand command = new ShowPasswordDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.showPasswordDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSyncStatus(SyncStatus status) {
        ShowSyncStatusCommand command = new ShowSyncStatusCommand(status);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.showSyncStatus(status);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFilesInfo(FilesSyncInfo filesInfo) {
        ShowFilesInfoCommand command = new ShowFilesInfoCommand(filesInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.showFilesInfo(filesInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startGoogleSignIn() {
        StartGoogleSignInCommand command = new StartGoogleSignInCommand();
        // If no view is attached, sign-in starts only when a view attaches, and only once.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.startGoogleSignIn();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDropboxLogin() {
        OpenDropboxLoginCommand command = new OpenDropboxLoginCommand();
        // Same one-shot path as startGoogleSignIn: the login screen opens at most once per call
        // for each view that receives it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupSyncView view : views) {
            view.openDropboxLogin();
        }

        viewCommands.afterApply(command);
    }
}
