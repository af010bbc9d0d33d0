/*
 * Stands between the presenter and any attached DetailDiscountCardView. Each interface method
 * wraps its call in a ViewCommand and lets the command queue record it through beforeApply. It
 * then forwards the call to every attached view and lets the queue prune through afterApply. The
 * tag and strategy that each command passes to ViewCommand decide what stays in viewCommands for a
 * view that attaches later. With no view attached, a call is only recorded, and it reaches a view
 * solely if its strategy kept it in the queue.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the DetailDiscountCardView commands and replays the kept ones to a view that attaches
 * later.
 */
public class DetailDiscountCardViewState extends MvpViewState<DetailDiscountCardView>
        implements DetailDiscountCardView {

    /**
     * When AddToEndSingleTagStrategy queues this command, it drops whichever loading_state command
     * was queued before, so at most one of the three is held for replay.
     */
    public class ShowEmptyStateCommand extends ViewCommand<DetailDiscountCardView> {
        ShowEmptyStateCommand() {
            super("loading_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DetailDiscountCardView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class ShowDetailsCommand extends ViewCommand<DetailDiscountCardView> {
        public final DiscountCard card;

        ShowDetailsCommand(DiscountCard card) {
            super("loading_state", AddToEndSingleTagStrategy.class);

            this.card = card;
        }

        @Override
        public void apply(DetailDiscountCardView mvpView) {
            mvpView.showDetails(card);
        }
    }

    public class ShowLoadingStateCommand extends ViewCommand<DetailDiscountCardView> {
        public final ErrorCommand card;

        ShowLoadingStateCommand(ErrorCommand card) {
            super("loading_state", AddToEndSingleTagStrategy.class);

            this.card = card;
        }

        @Override
        public void apply(DetailDiscountCardView mvpView) {
            mvpView.showLoadingState(card);
        }
    }

    /**
     * delete_state is a tag of its own, so a queued OnDeletedCommand is not replaced by later
     * loading_state commands. A view attaching after the delete still gets onDeleted along with
     * the last loading_state command.
     */
    public class OnDeletedCommand extends ViewCommand<DetailDiscountCardView> {
        OnDeletedCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DetailDiscountCardView mvpView) {
            mvpView.onDeleted();
        }
    }

    /**
     * Under OneExecutionStateStrategy the command is queued in beforeApply and removed again in
     * afterApply, so it stays queued only while no view has received it.
     */
    public class ShowMessageCommand extends ViewCommand<DetailDiscountCardView> {
        public final DiscountCard command;

        ShowMessageCommand(DiscountCard command) {
            super("showMessage", OneExecutionStateStrategy.class);

            this.command = command;
        }

        @Override
        public void apply(DetailDiscountCardView mvpView) {
            mvpView.showMessage(command);
        }
    }

    public class ShowItemCommand extends ViewCommand<DetailDiscountCardView> {
        public final ErrorCommand cardsInfo;

        ShowItemCommand(ErrorCommand cardsInfo) {
            super("showItem", OneExecutionStateStrategy.class);

            this.cardsInfo = cardsInfo;
        }

        @Override
        public void apply(DetailDiscountCardView mvpView) {
            mvpView.showItem(cardsInfo);
        }
    }

    public class ShowErrorCommand extends ViewCommand<DetailDiscountCardView> {
        ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailDiscountCardView mvpView) {
            mvpView.showError();
        }
    }

    /**
     * SkipStrategy leaves the queue unchanged, so showHint reaches only views attached at call
     * time.
     */
    public class ShowHintCommand extends ViewCommand<DetailDiscountCardView> {
        ShowHintCommand() {
            super("showHint", SkipStrategy.class);
        }

        @Override
        public void apply(DetailDiscountCardView mvpView) {
            mvpView.showHint();
        }
    }

    public class ClearSelectionCommand extends ViewCommand<DetailDiscountCardView> {
        ClearSelectionCommand() {
            super("clearSelection", SkipStrategy.class);
        }

        @Override
        public void apply(DetailDiscountCardView mvpView) {
            mvpView.clearSelection();
        }
    }

    /**
     * beforeApply must run before the hasNotView check so the command is queued even when no view
     * is attached. afterApply runs only after every attached view got the call, which is what
     * keeps an undelivered one-execution command waiting.
     */
    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailDiscountCardView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDetails(DiscountCard card) {
        // Example: showLoadingState(e) followed by showDetails(c) leaves only
        // ShowDetailsCommand(c) under loading_state, so a view that attaches afterwards gets
        // showDetails(c) and never sees the loading call.
        ShowDetailsCommand command = new ShowDetailsCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailDiscountCardView view : views) {
            view.showDetails(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingState(ErrorCommand card) {
        ShowLoadingStateCommand command = new ShowLoadingStateCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailDiscountCardView view : views) {
            view.showLoadingState(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onDeleted() {
        OnDeletedCommand command = new OnDeletedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailDiscountCardView view : views) {
            view.onDeleted();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(DiscountCard command) {
        ShowMessageCommand viewCommand = new ShowMessageCommand(command);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        // Each attached view is called directly with the argument, not through
        // ShowMessageCommand.apply; on this path the command object only feeds the queue.
        for (DetailDiscountCardView view : views) {
            view.showMessage(command);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showItem(ErrorCommand cardsInfo) {
        ShowItemCommand command = new ShowItemCommand(cardsInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailDiscountCardView view : views) {
            view.showItem(cardsInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailDiscountCardView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showHint() {
        ShowHintCommand command = new ShowHintCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailDiscountCardView view : views) {
            view.showHint();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearSelection() {
        ClearSelectionCommand command = new ClearSelectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailDiscountCardView view : views) {
            view.clearSelection();
        }

        viewCommands.afterApply(command);
    }
}
