/*
 * Sits between the presenter and its BurglarListView. Each call builds a command, lets Moxy's
 * queue keep or drop it by the command's strategy, and then passes it to every attached view. Four
 * commands, showEmptyList, clearList, hideList and showMessage, share the tag "list_state" under
 * AddToEndSingleTagStrategy, so the queue keeps only the latest of them. A view that attaches
 * later therefore sees the list's last state, not its history. The error and success notices run
 * once, and the burglar list goes through ListUpdateStrategy.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the BurglarListView commands and replays the kept ones to a view that attaches later.
 */
public class BurglarListViewState extends MvpViewState<BurglarListView> implements BurglarListView {

    public class ShowBurglarsCommand extends ViewCommand<BurglarListView> {
        public final List<? extends FileItem> data;

        ShowBurglarsCommand(List<? extends FileItem> data) {
            super("showBurglars", ListUpdateStrategy.class);

            this.data = data;
        }

        @Override
        public void apply(BurglarListView mvpView) {
            mvpView.showBurglars(data);
        }
    }

    public class ShowEmptyListCommand extends ViewCommand<BurglarListView> {
        ShowEmptyListCommand() {
            // The first argument is the tag here, not the method name. AddToEndSingleTagStrategy
            // removes every queued command tagged "list_state" before adding this one; for
            // example, showEmptyList after hideList leaves only showEmptyList in the queue.
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(BurglarListView mvpView) {
            mvpView.showEmptyList();
        }
    }

    public class ShowErrorCommand extends ViewCommand<BurglarListView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            // OneExecutionStateStrategy shows the error once, to the views attached or else to the
            // next one, and then drops it from the queue.
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(BurglarListView mvpView) {
            mvpView.showError(error);
        }
    }

    public class ShowSuccessCommand extends ViewCommand<BurglarListView> {
        ShowSuccessCommand() {
            super("showSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BurglarListView mvpView) {
            mvpView.showSuccess();
        }
    }

    public class ClearListCommand extends ViewCommand<BurglarListView> {
        ClearListCommand() {
            // Shares the list-state tag, so clearing replaces whatever list state was queued
            // before.
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(BurglarListView mvpView) {
            mvpView.clearList();
        }
    }

    public class HideListCommand extends ViewCommand<BurglarListView> {
        HideListCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(BurglarListView mvpView) {
            mvpView.hideList();
        }
    }

    public class ShowMessageCommand extends ViewCommand<BurglarListView> {
        public final ErrorCommand error;

        ShowMessageCommand(ErrorCommand error) {
            // Shares the "list_state" tag, so a message replaces the empty, cleared or hidden
            // state in the queue and is replaced by the next of them. Unlike showError, it is
            // replayed to each view that attaches while it is the latest.
            super("list_state", AddToEndSingleTagStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(BurglarListView mvpView) {
            mvpView.showMessage(error);
        }
    }

    @Override
    public void showBurglars(List<? extends FileItem> data) {
        ShowBurglarsCommand command = new ShowBurglarsCommand(data);
        viewCommands.beforeApply(command);

        // With no view attached, the command stays queued as its strategy decides and afterApply
        // is skipped. For the two run-once commands, this keeps the notice for the next view.
        if (hasNotView()) {
            return;
        }

        for (BurglarListView view : views) {
            view.showBurglars(data);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyList() {
        ShowEmptyListCommand command = new ShowEmptyListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BurglarListView view : views) {
            view.showEmptyList();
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

        for (BurglarListView view : views) {
            view.showError(error);
        }

        // Here afterApply removes the error from the queue, so no later view shows it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess() {
        ShowSuccessCommand command = new ShowSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BurglarListView view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearList() {
        ClearListCommand command = new ClearListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BurglarListView view : views) {
            view.clearList();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideList() {
        HideListCommand command = new HideListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BurglarListView view : views) {
            view.hideList();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(ErrorCommand error) {
        ShowMessageCommand command = new ShowMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BurglarListView view : views) {
            view.showMessage(error);
        }

        viewCommands.afterApply(command);
    }
}
