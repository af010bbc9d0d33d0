/*
 * Sits between the autofill presenter and its views. Each call builds a command, lets Moxy's
 * command queue keep or drop it by the command's strategy, and then passes it to every attached
 * view. All three commands use OneExecutionStateStrategy, so a result, card list or login list
 * reaches a view once and then leaves the queue. A command issued while no view is attached waits
 * in the queue for the next view.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the AutofillView commands and replays the kept ones to a view that attaches later.
 */
public class AutofillViewState extends MvpViewState<AutofillView> implements AutofillView {

    public class ShowResultCommand extends ViewCommand<AutofillView> {
        public final ErrorCommand error;

        ShowResultCommand(ErrorCommand error) {
            super("showResult", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(AutofillView mvpView) {
            mvpView.showResult(error);
        }
    }

    public class ShowCardsCommand extends ViewCommand<AutofillView> {
        public final List<Card> cards;

        ShowCardsCommand(List<Card> cards) {
            super("showCards", OneExecutionStateStrategy.class);

            this.cards = cards;
        }

        @Override
        public void apply(AutofillView mvpView) {
            mvpView.showCards(cards);
        }
    }

    public class ShowLoginsCommand extends ViewCommand<AutofillView> {
        public final List<PasswordModel> logins;

        ShowLoginsCommand(List<PasswordModel> logins) {
            super("showLogins", OneExecutionStateStrategy.class);

            this.logins = logins;
        }

        @Override
        public void apply(AutofillView mvpView) {
            mvpView.showLogins(logins);
        }
    }

    @Override
    public void showResult(ErrorCommand error) {
        ShowResultCommand command = new ShowResultCommand(error);
        viewCommands.beforeApply(command);

        // With no view attached, the command stays in the queue and afterApply is skipped. The
        // command is then delivered when a view attaches instead of being lost.
        if (hasNotView()) {
            return;
        }

        for (AutofillView view : views) {
            view.showResult(error);
        }

        // afterApply lets the one-execution strategy remove the command now that it has been
        // shown, so a view that attaches later does not get it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showCards(List<Card> cards) {
        ShowCardsCommand command = new ShowCardsCommand(cards);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AutofillView view : views) {
            view.showCards(cards);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLogins(List<PasswordModel> logins) {
        ShowLoginsCommand command = new ShowLoginsCommand(logins);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AutofillView view : views) {
            view.showLogins(logins);
        }

        viewCommands.afterApply(command);
    }
}
