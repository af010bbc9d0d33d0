/*
 * Forwards the presenter's SyncView calls to every attached view. Each method builds a command and
 * registers it with viewCommands before applying it. It then calls the same method on each view
 * and reports the command as applied. Each command's strategy decides whether it is kept and
 * replayed to views that attach later.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the SyncView commands and replays the kept ones to a view that attaches later.
 */
public class SyncViewState extends MvpViewState<SyncView> implements SyncView {

    /**
     * Tagged showPremiumButton with AddToEndSingleStrategy, so only the latest command of this tag
     * is kept. A view that attaches later gets the last subscription flag, once.
     */
    public class ShowPremiumButtonCommand extends ViewCommand<SyncView> {
        public final boolean subscriptionEnabled;

        ShowPremiumButtonCommand(boolean subscriptionEnabled) {
            super("showPremiumButton", AddToEndSingleStrategy.class);

            this.subscriptionEnabled = subscriptionEnabled;
        }

        @Override
        public void apply(SyncView mvpView) {
            mvpView.showPremiumButton(subscriptionEnabled);
        }
    }

    /**
     * With SkipStrategy the command is never kept. Only views attached at the moment of the call
     * close the dialog, and a view that attaches later is not told.
     */
    public class HideSyncDialogCommand extends ViewCommand<SyncView> {
        HideSyncDialogCommand() {
            super("hideSyncDialog", SkipStrategy.class);
        }

        @Override
        public void apply(SyncView mvpView) {
            mvpView.hideSyncDialog();
        }
    }

    @Override
    public void showPremiumButton(boolean subscriptionEnabled) {
        ShowPremiumButtonCommand command = new ShowPremiumButtonCommand(subscriptionEnabled);
        viewCommands.beforeApply(command);

        // With no view attached, the method returns after beforeApply and afterApply is not
        // called. Only views attached later can then receive the command, and only if its strategy
        // kept it.
        if (hasNotView()) {
            return;
        }

        for (SyncView view : views) {
            view.showPremiumButton(subscriptionEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSyncDialog() {
        HideSyncDialogCommand command = new HideSyncDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SyncView view : views) {
            view.hideSyncDialog();
        }

        viewCommands.afterApply(command);
    }
}
