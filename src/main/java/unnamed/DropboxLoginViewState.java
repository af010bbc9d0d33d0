/*
 * Sits between DropboxLoginPresenter and the sign-in dialog: each DropboxLoginView call becomes a
 * command that Moxy's queue keeps or drops by its strategy, is forwarded to every attached view,
 * and is replayed to views that attach later. Starting the sign-in, errors and the success close
 * are one-shot commands that stay queued only until a view has run them; the latest progress flag
 * is kept and replayed.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the DropboxLoginView commands and replays the kept ones to a view that attaches later.
 */
public class DropboxLoginViewState extends MvpViewState<DropboxLoginView> implements DropboxLoginView {

    /**
     * One-shot: OneExecutionStateStrategy keeps the command queued only until a view has applied
     * it, so a dialog that reattaches does not start the sign-in a second time.
     */
    public class StartDropboxAuthCommand extends ViewCommand<DropboxLoginView> {
        StartDropboxAuthCommand() {
            super("startDropboxAuth", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DropboxLoginView mvpView) {
            mvpView.startDropboxAuth();
        }
    }

    public class ShowProgressCommand extends ViewCommand<DropboxLoginView> {
        public final boolean inProgress;

        ShowProgressCommand(boolean inProgress) {
            // AddToEndSingleStrategy drops any earlier ShowProgressCommand before queuing this
            // one; showProgress(true) then showProgress(false) leaves only false to replay.
            super("showProgress", AddToEndSingleStrategy.class);

            this.inProgress = inProgress;
        }

        @Override
        public void apply(DropboxLoginView mvpView) {
            mvpView.showProgress(inProgress);
        }
    }

    public class ShowErrorCommand extends ViewCommand<DropboxLoginView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(DropboxLoginView mvpView) {
            mvpView.showError(error);
        }
    }

    public class CloseWithSuccessCommand extends ViewCommand<DropboxLoginView> {
        CloseWithSuccessCommand() {
            super("closeWithSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DropboxLoginView mvpView) {
            mvpView.closeWithSuccess();
        }
    }

    @Override
    public void startDropboxAuth() {
        StartDropboxAuthCommand command = new StartDropboxAuthCommand();
        // beforeApply queues the command first, so when no view is attached the early return below
        // leaves it waiting, and it runs when the dialog's view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DropboxLoginView view : views) {
            view.startDropboxAuth();
        }

        // afterApply lets the strategy remove the one-shot command now that the views have run it;
        // without this call the sign-in would start again on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean inProgress) {
        ShowProgressCommand command = new ShowProgressCommand(inProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DropboxLoginView view : views) {
            view.showProgress(inProgress);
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

        for (DropboxLoginView view : views) {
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

        for (DropboxLoginView view : views) {
            view.closeWithSuccess();
        }

        viewCommands.afterApply(command);
    }
}
