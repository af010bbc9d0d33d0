/*
 * Each FileListView method wraps its argument in a ViewCommand, lets the command queue's strategy
 * record it, forwards the call to every attached view and then lets the strategy act again; the
 * strategy class given to each command decides whether it is kept for replay.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the FileListView commands and replays the kept ones to a view that attaches later.
 */
public class FileListViewState extends MvpViewState<FileListView> implements FileListView {

    /**
     * SkipStrategy keeps nothing, so a dialog requested while no view is attached is dropped.
     */
    public class ShowDialogCommand extends ViewCommand<FileListView> {
        public final Currency data;

        ShowDialogCommand(Currency data) {
            super("showDialog", SkipStrategy.class);

            this.data = data;
        }

        @Override
        public void apply(FileListView mvpView) {
            mvpView.showDialog(data);
        }
    }

    /**
     * With OneExecutionStateStrategy the error stays queued until a view has received it and is
     * then removed, so it is shown once, even when it arrives before a view attaches.
     */
    public class ShowErrorCommand extends ViewCommand<FileListView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(FileListView mvpView) {
            mvpView.showError(error);
        }
    }

    public class ShowListCommand extends ViewCommand<FileListView> {
        public final List<? extends CurrencyListItem> items;

        ShowListCommand(List<? extends CurrencyListItem> items) {
            super("showList", ListUpdateStrategy.class);

            this.items = items;
        }

        @Override
        public void apply(FileListView mvpView) {
            mvpView.showList(items);
        }
    }

    @Override
    public void showDialog(Currency data) {
        ShowDialogCommand command = new ShowDialogCommand(data);
        // beforeApply runs before the view check so the strategy can queue the command even when
        // no view is attached.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FileListView view : views) {
            view.showDialog(data);
        }

        // Reached only after delivery to the views; this is where a once-only command leaves the
        // queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FileListView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showList(List<? extends CurrencyListItem> items) {
        ShowListCommand command = new ShowListCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FileListView view : views) {
            view.showList(items);
        }

        viewCommands.afterApply(command);
    }
}
