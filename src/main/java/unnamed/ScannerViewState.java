/*
 * Stands between the presenter and the attached ScannerView objects. Each call wraps its arguments
 * in a command, lets the command's strategy update the kept queue, forwards the call to every
 * attached view, then lets the strategy finish. The MvpViewState base replays the commands still
 * in the queue when a view attaches later. All four methods follow the order beforeApply, view
 * loop, afterApply. With no view attached a call stops after beforeApply, so the queued command
 * waits for the next view.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the ScannerView commands and replays the kept ones to a view that attaches later.
 */
public class ScannerViewState extends MvpViewState<ScannerView> implements ScannerView {

    /**
     * Kept with AddToEndSingleStrategy: a newer setLoading replaces the earlier one. A view
     * attaching after setLoading(true, false) and then setLoading(false, false) sees only the
     * second.
     */
    public class SetLoadingCommand extends ViewCommand<ScannerView> {
        public final boolean loading;
        public final boolean refreshing;

        SetLoadingCommand(boolean loading, boolean refreshing) {
            super("setLoading", AddToEndSingleStrategy.class);

            this.loading = loading;
            this.refreshing = refreshing;
        }

        @Override
        public void apply(ScannerView mvpView) {
            mvpView.setLoading(loading, refreshing);
        }
    }

    /**
     * With OneExecutionStateStrategy the message is shown once, either now or on the next attach,
     * and leaves the queue after it has run.
     */
    public class ShowMessageCommand extends ViewCommand<ScannerView> {
        public final ErrorCommand item;

        ShowMessageCommand(ErrorCommand item) {
            super("showMessage", OneExecutionStateStrategy.class);

            this.item = item;
        }

        @Override
        public void apply(ScannerView mvpView) {
            mvpView.showMessage(item);
        }
    }

    public class ShowItemsCommand extends ViewCommand<ScannerView> {
        public final List<AppInfo> items;

        ShowItemsCommand(List<AppInfo> items) {
            super("showItems", ListUpdateStrategy.class);

            this.items = items;
        }

        @Override
        public void apply(ScannerView mvpView) {
            mvpView.showItems(items);
        }
    }

    /**
     * An earlier queued addItem is replaced by a newer one, so only the last added item is
     * replayed to a later view.
     */
    public class AddItemCommand extends ViewCommand<ScannerView> {
        public final AppInfo item;

        AddItemCommand(AppInfo item) {
            super("addItem", AddToEndSingleStrategy.class);

            this.item = item;
        }

        @Override
        public void apply(ScannerView mvpView) {
            mvpView.addItem(item);
        }
    }

    @Override
    public void setLoading(boolean loading, boolean refreshing) {
        SetLoadingCommand command = new SetLoadingCommand(loading, refreshing);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ScannerView view : views) {
            view.setLoading(loading, refreshing);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(ErrorCommand item) {
        ShowMessageCommand command = new ShowMessageCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ScannerView view : views) {
            view.showMessage(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<AppInfo> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ScannerView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void addItem(AppInfo item) {
        AddItemCommand command = new AddItemCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ScannerView view : views) {
            view.addItem(item);
        }

        viewCommands.afterApply(command);
    }
}
