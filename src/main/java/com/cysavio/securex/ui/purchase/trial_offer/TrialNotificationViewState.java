/*
 * Moxy view state for the trial screen. Each view method wraps its call in a command, lets the
 * strategy record it, calls every attached view, and then lets the strategy prune it. A view that
 * attaches later therefore receives only what the strategies kept.
 */
package com.cysavio.securex.ui.purchase.trial_offer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TrialNotificationViewState extends MvpViewState<TrialNotificationView> implements TrialNotificationView {

    public class ShowSpecialDetailsCommand extends ViewCommand<TrialNotificationView> {
        public final String details;

        ShowSpecialDetailsCommand(String details) {
            // Under AddToEndSingleStrategy only the most recent command of this kind is kept for
            // replay.
            super("showYearlySubscriptionPrice", AddToEndSingleStrategy.class);
            this.details = details;
        }

        @Override
        public void apply(TrialNotificationView mvpView) {
            mvpView.showSpecialDetails(details);
        }
    }

    public class CloseScreenCommand extends ViewCommand<TrialNotificationView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TrialNotificationView mvpView) {
            mvpView.closeScreen();
        }
    }

    @Override
    public void showSpecialDetails(String details) {
        ShowSpecialDetailsCommand showSpecialDetailsCommand = new ShowSpecialDetailsCommand(details);
        viewCommands.beforeApply(showSpecialDetailsCommand);

        // With no view attached, the command recorded by beforeApply stays queued and is applied
        // when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (TrialNotificationView v : views) {
            v.showSpecialDetails(details);
        }

        viewCommands.afterApply(showSpecialDetailsCommand);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        // Under OneExecutionStateStrategy this command stays queued while no view is attached and
        // is dropped in afterApply once it has run, so the screen is closed only once.
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (TrialNotificationView v : views) {
            v.closeScreen();
        }

        viewCommands.afterApply(closeScreenCommand);
    }
}
