/*
 * Stands between the promo presenter and its ActionsView. Each call becomes a ViewCommand that is
 * first passed to viewCommands.beforeApply, then run on every attached view, then passed to
 * afterApply. The strategy class a command names decides what the queue keeps for views that
 * attach later: AddToEndSingleStrategy keeps only the latest command with that tag,
 * OneExecutionStateStrategy keeps a command until it has run once, and SkipStrategy never stores
 * one. When no view is attached, the queued commands are what a later view receives.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the ActionsView commands and replays the kept ones to a view that attaches later.
 */
public class PromoScreenPresenter2ViewState extends MvpViewState<ActionsView>
        implements ActionsView {

    /**
     * Uses OneExecutionStateStrategy: the command stays queued until one run on views has happened
     * and is then dropped, so a view that attaches afterwards does not receive the close again.
     */
    public class CloseScreenCommand extends ViewCommand<ActionsView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActionsView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Uses AddToEndSingleStrategy. Example: showTitle("a") then showTitle("b") with no view
     * attached leaves only the "b" command, so a view attaching later sees just the latest title.
     */
    public class ShowTitleCommand extends ViewCommand<ActionsView> {
        public final String title;

        ShowTitleCommand(String title) {
            super("showTitle", AddToEndSingleStrategy.class);

            this.title = title;
        }

        @Override
        public void apply(ActionsView mvpView) {
            mvpView.showTitle(title);
        }
    }

    /**
     * Same single-latest rule as the title, so only the last actionId passed is replayed.
     */
    public class SelectItemCommand extends ViewCommand<ActionsView> {
        public final long actionId;

        SelectItemCommand(long actionId) {
            super("selectItem", AddToEndSingleStrategy.class);

            this.actionId = actionId;
        }

        @Override
        public void apply(ActionsView mvpView) {
            mvpView.selectItem(actionId);
        }
    }

    public class ShowMessageCommand extends ViewCommand<ActionsView> {
        public final ErrorCommand command;

        ShowMessageCommand(ErrorCommand command) {
            super("showMessage", OneExecutionStateStrategy.class);

            this.command = command;
        }

        @Override
        public void apply(ActionsView mvpView) {
            mvpView.showMessage(command);
        }
    }

    /**
     * Uses SkipStrategy, so the command is never stored; if no view is attached when showItems is
     * called, no view ever receives this item.
     */
    public class ShowItemsCommand extends ViewCommand<ActionsView> {
        public final BillingItem adapterItem;

        ShowItemsCommand(BillingItem adapterItem) {
            super("showItems", SkipStrategy.class);

            this.adapterItem = adapterItem;
        }

        @Override
        public void apply(ActionsView mvpView) {
            mvpView.showItems(adapterItem);
        }
    }

    /**
     * Single-latest, so a newer RemoteSettings replaces the older one in the queue.
     */
    public class ShowDetailsCommand extends ViewCommand<ActionsView> {
        public final RemoteSettings remoteSettings;

        ShowDetailsCommand(RemoteSettings remoteSettings) {
            super("showDetails", AddToEndSingleStrategy.class);

            this.remoteSettings = remoteSettings;
        }

        @Override
        public void apply(ActionsView mvpView) {
            mvpView.showDetails(remoteSettings);
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        // beforeApply runs before the no-view check, so the strategy records the command even when
        // no view is attached; that is how kept commands reach a later view.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command such as closeScreen stays
        // queued until a view attaches and it is replayed.
        if (hasNotView()) {
            return;
        }

        // Each attached view is called directly here, not through command.apply; the command
        // object only serves the queue.
        for (ActionsView view : views) {
            view.closeScreen();
        }

        // afterApply lets the strategy drop a one-execution command once the attached views have
        // run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showTitle(String title) {
        ShowTitleCommand command = new ShowTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActionsView view : views) {
            view.showTitle(title);
        }

        // For the single-latest strategy, afterApply leaves the command in the queue, so this
        // title is still there for views that attach later.
        viewCommands.afterApply(command);
    }

    @Override
    public void selectItem(long actionId) {
        SelectItemCommand command = new SelectItemCommand(actionId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActionsView view : views) {
            view.selectItem(actionId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(ErrorCommand command) {
        // The command object is named viewCommand because the parameter already uses the name
        // command; the parameter is what the views receive.
        ShowMessageCommand viewCommand = new ShowMessageCommand(command);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (ActionsView view : views) {
            view.showMessage(command);
        }

        // Being one-execution, the message is removed here after the attached views have shown it,
        // so a recreated view does not show it again.
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showItems(BillingItem adapterItem) {
        ShowItemsCommand command = new ShowItemsCommand(adapterItem);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActionsView view : views) {
            view.showItems(adapterItem);
        }

        // With SkipStrategy, neither beforeApply nor afterApply stores anything, so this item
        // never reaches a view that attaches later.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDetails(RemoteSettings remoteSettings) {
        ShowDetailsCommand command = new ShowDetailsCommand(remoteSettings);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActionsView view : views) {
            view.showDetails(remoteSettings);
        }

        // The details command stays queued after this call and replaces any earlier one, so a view
        // attaching later still gets the latest settings.
        viewCommands.afterApply(command);
    }

    // Names the presenter calls; each forwards to the command the view implements.

    @Override
    public void showLoading() {
        closeScreen();
    }

    @Override
    public void showSubscriptionPrice(String price) {
        showTitle(price);
    }

    @Override
    public void showPromoteScree2RemainingSeconds(long seconds) {
        selectItem(seconds);
    }

    @Override
    public void applyRemoteSettings(RemoteSettings remoteSettings) {
        showDetails(remoteSettings);
    }

    @Override
    public void startPurchase(BillingItem item) {
        showItems(item);
    }
}
