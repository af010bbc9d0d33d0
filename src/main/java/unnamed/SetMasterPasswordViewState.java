package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the SetMasterPasswordView commands and replays the kept ones to a view that attaches later.
 */
public class SetMasterPasswordViewState extends MvpViewState<SetMasterPasswordView> implements SetMasterPasswordView {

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
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SetMasterPasswordView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showIdle() {
        ShowIdleCommand showIdleCommand = new ShowIdleCommand();
        viewCommands.beforeApply(showIdleCommand);

        if (hasNotView()) {
            return;
        }

        for (SetMasterPasswordView view : views) {
            view.showIdle();
        }

        viewCommands.afterApply(showIdleCommand);
    }

    @Override
    public void showError(ErrorCommand command) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(command);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SetMasterPasswordView view : views) {
            view.showError(command);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showPasswordDialog() {
        ShowPasswordDialogCommand showPasswordDialogCommand = new ShowPasswordDialogCommand();
        viewCommands.beforeApply(showPasswordDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (SetMasterPasswordView view : views) {
            view.showPasswordDialog();
        }

        viewCommands.afterApply(showPasswordDialogCommand);
    }

    @Override
    public void closeView() {
        CloseViewCommand closeViewCommand = new CloseViewCommand();
        viewCommands.beforeApply(closeViewCommand);

        if (hasNotView()) {
            return;
        }

        for (SetMasterPasswordView view : views) {
            view.closeView();
        }

        viewCommands.afterApply(closeViewCommand);
    }
}
