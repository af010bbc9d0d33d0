/*
 * Implements SelectionView by wrapping each call in a command, registering it with viewCommands,
 * calling every attached view and then letting the command's strategy prune the queue. showData
 * keeps only the newest PhotoElement for later views; showError and goBack are removed once
 * delivered. While no view is attached, each command is only queued and reaches the next view
 * through apply.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the SelectionView commands and replays the kept ones to a view that attaches later.
 */
public class SelectionViewState extends MvpViewState<SelectionView> implements SelectionView {

    public class ShowErrorCommand extends ViewCommand<SelectionView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.showError(error);
        }
    }

    public class ShowDataCommand extends ViewCommand<SelectionView> {
        /**
         * Holds the object as passed, so a replay delivers that same instance.
         */
        public final PhotoElement items;

        ShowDataCommand(PhotoElement items) {
            super("showData", AddToEndSingleStrategy.class);

            this.items = items;
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.showData(items);
        }
    }

    public class GoBackCommand extends ViewCommand<SelectionView> {
        /**
         * Carries no data; its tag alone identifies it in the queue.
         */
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectionView mvpView) {
            mvpView.goBack();
        }
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectionView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showData(PhotoElement items) {
        ShowDataCommand command = new ShowDataCommand(items);
        // beforeApply replaces any earlier showData command, even with no view attached, so only
        // the latest data is replayed.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectionView view : views) {
            view.showData(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            // A goBack issued while detached stays queued and runs once, on the next view that
            // attaches.
            return;
        }

        for (SelectionView view : views) {
            view.goBack();
        }

        // afterApply removes the delivered goBack, so a recreated view is not sent back a second
        // time.
        viewCommands.afterApply(command);
    }
}
