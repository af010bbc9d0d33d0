/*
 * Turns each SetMasterPasswordView call into a command object, lets the command queue apply that
 * command's strategy, forwards the call to every attached view, then lets the queue finish.
 * Commands tagged "unlock_state" replace one another, so the queue keeps only the latest progress,
 * idle or error state. Password-dialog and close commands stay queued until a view receives them
 * and are then removed. Calls made while no view is attached are therefore replayed when one
 * attaches.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the SetMasterPasswordView commands and replays the kept ones to a view that attaches
 * later.
 */
public class SetMasterPasswordViewState extends MvpViewState<SetMasterPasswordView>
        implements SetMasterPasswordView {

    /**
     * The three state commands pass the same tag, and that shared tag is what lets each one evict
     * the others from the queue.
     */
    public class ShowProgressCommand extends ViewCommand<SetMasterPasswordView> {
        ShowProgressCommand() {
            super("unlock_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SetMasterPasswordView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowIdleCommand extends ViewCommand<SetMasterPasswordView> {
        ShowIdleCommand() {
            super("unlock_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SetMasterPasswordView mvpView) {
            mvpView.showIdle();
        }
    }

    public class ShowErrorCommand extends ViewCommand<SetMasterPasswordView> {
        /**
         * Stored so that the same ErrorCommand reference can be applied again when a view attaches
         * later.
         */
        public final ErrorCommand command;

        ShowErrorCommand(ErrorCommand command) {
            super("unlock_state", AddToEndSingleTagStrategy.class);

            this.command = command;
        }

        @Override
        public void apply(SetMasterPasswordView mvpView) {
            mvpView.showError(command);
        }
    }

    public class ShowPasswordDialogCommand extends ViewCommand<SetMasterPasswordView> {
        ShowPasswordDialogCommand() {
            super("showPasswordDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetMasterPasswordView mvpView) {
            mvpView.showPasswordDialog();
        }
    }

    public class CloseViewCommand extends ViewCommand<SetMasterPasswordView> {
        CloseViewCommand() {
            super("closeView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetMasterPasswordView mvpView) {
            mvpView.closeView();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        // beforeApply runs before the no-view check, so the command is queued even when nothing is
        // attached. For example, showProgress then showError with no view attached leaves only the
        // error command, and the next view receives that alone.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command stays queued and fires on
        // the next attach.
        if (hasNotView()) {
            return;
        }

        for (SetMasterPasswordView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showIdle() {
        ShowIdleCommand command = new ShowIdleCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetMasterPasswordView view : views) {
            view.showIdle();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand command) {
        ShowErrorCommand viewCommand = new ShowErrorCommand(command);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (SetMasterPasswordView view : views) {
            view.showError(command);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showPasswordDialog() {
        ShowPasswordDialogCommand command = new ShowPasswordDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetMasterPasswordView view : views) {
            view.showPasswordDialog();
        }

        // Under OneExecutionStateStrategy, afterApply removes the delivered command, so a later
        // attach does not open the dialog again.
        viewCommands.afterApply(command);
    }

    @Override
    public void closeView() {
        CloseViewCommand command = new CloseViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetMasterPasswordView view : views) {
            view.closeView();
        }

        viewCommands.afterApply(command);
    }
}
