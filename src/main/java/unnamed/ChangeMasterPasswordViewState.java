/*
 * Mirrors every ChangeMasterPasswordView call as a ViewCommand, forwards it to the attached views,
 * and keeps it in Moxy's command queue so a view that attaches later receives the kept state. Each
 * method queues its command with beforeApply and returns early when no view is attached. Otherwise
 * it calls the same method on every view and then calls afterApply. The AddToEndSingle commands
 * describe lasting state and keep only their latest value; the one-execution commands are messages
 * or the close, which run once and are then removed.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the ChangeMasterPasswordView commands and replays the kept ones to a view that attaches later.
 */
public class ChangeMasterPasswordViewState extends MvpViewState<ChangeMasterPasswordView> implements ChangeMasterPasswordView {

    /**
     * Under AddToEndSingleStrategy only the latest ShowMasterPasswordSetCommand stays queued, so a
     * reattached view learns whether a master password is set from the last call alone.
     */
    public class ShowMasterPasswordSetCommand extends ViewCommand<ChangeMasterPasswordView> {
        public final boolean passwordSet;

        ShowMasterPasswordSetCommand(boolean passwordSet) {
            super("showMasterPasswordSet", AddToEndSingleStrategy.class);

            this.passwordSet = passwordSet;
        }

        @Override
        public void apply(ChangeMasterPasswordView mvpView) {
            mvpView.showMasterPasswordSet(passwordSet);
        }
    }

    /**
     * Also AddToEndSingle: showProgress(true) followed by showProgress(false) leaves only false
     * queued, so a view that attaches after the work ends shows no progress.
     */
    public class ShowProgressCommand extends ViewCommand<ChangeMasterPasswordView> {
        public final boolean inProgress;

        ShowProgressCommand(boolean inProgress) {
            super("showProgress", AddToEndSingleStrategy.class);

            this.inProgress = inProgress;
        }

        @Override
        public void apply(ChangeMasterPasswordView mvpView) {
            mvpView.showProgress(inProgress);
        }
    }

    /**
     * One-execution: a password error is shown to a view once and then dropped from the queue; if
     * no view is attached, it waits for the next one.
     */
    public class ShowPasswordErrorCommand extends ViewCommand<ChangeMasterPasswordView> {
        public final ErrorCommand error;

        ShowPasswordErrorCommand(ErrorCommand error) {
            super("showPasswordError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(ChangeMasterPasswordView mvpView) {
            mvpView.showPasswordError(error);
        }
    }

    public class ShowPasswordsDifferCommand extends ViewCommand<ChangeMasterPasswordView> {
        ShowPasswordsDifferCommand() {
            super("showPasswordsDiffer", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeMasterPasswordView mvpView) {
            mvpView.showPasswordsDiffer();
        }
    }

    /**
     * Carries the ErrorCommand unchanged, so a replay shows the same error the presenter sent.
     */
    public class ShowErrorCommand extends ViewCommand<ChangeMasterPasswordView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(ChangeMasterPasswordView mvpView) {
            mvpView.showError(error);
        }
    }

    public class CloseWithSuccessCommand extends ViewCommand<ChangeMasterPasswordView> {
        CloseWithSuccessCommand() {
            super("closeWithSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeMasterPasswordView mvpView) {
            mvpView.closeWithSuccess();
        }
    }

    @Override
    public void showMasterPasswordSet(boolean passwordSet) {
        ShowMasterPasswordSetCommand command = new ShowMasterPasswordSetCommand(passwordSet);
        // The command is queued before any view is checked, so a call made while the screen is
        // detached is still replayed on attach.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which keeps one-execution commands in the queue until a
        // view runs them.
        if (hasNotView()) {
            return;
        }

        for (ChangeMasterPasswordView view : views) {
            view.showMasterPasswordSet(passwordSet);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean inProgress) {
        ShowProgressCommand command = new ShowProgressCommand(inProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangeMasterPasswordView view : views) {
            view.showProgress(inProgress);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPasswordError(ErrorCommand error) {
        ShowPasswordErrorCommand command = new ShowPasswordErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangeMasterPasswordView view : views) {
            view.showPasswordError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPasswordsDiffer() {
        ShowPasswordsDifferCommand command = new ShowPasswordsDifferCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangeMasterPasswordView view : views) {
            view.showPasswordsDiffer();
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

        for (ChangeMasterPasswordView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeWithSuccess() {
        CloseWithSuccessCommand command = new CloseWithSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangeMasterPasswordView view : views) {
            view.closeWithSuccess();
        }

        // afterApply drops this one-execution command once the attached views have closed, so a
        // view attaching later does not close again.
        viewCommands.afterApply(command);
    }
}
