/*
 * Stands in for the real DetailCardView. Each interface method wraps its arguments in a
 * ViewCommand, queues it through viewCommands, then calls the same method on every attached view.
 * The strategy each command names decides what stays queued for Moxy to replay. Every method
 * follows the same order: queue before the early return, forward the call, then afterApply. A
 * command issued while no view is attached is therefore still held.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the DetailCardView commands and replays the kept ones to a view that attaches later.
 */
public class DetailCardViewState extends MvpViewState<DetailCardView> implements DetailCardView {

    /**
     * Shares the card_state tag with ShowCardCommand and ShowLoadErrorCommand, so queuing it
     * replaces whichever of them was kept.
     */
    public class ShowLoadingCommand extends ViewCommand<DetailCardView> {
        ShowLoadingCommand() {
            super("card_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Holds the Card reference given to showCard and passes it again on replay.
     */
    public class ShowCardCommand extends ViewCommand<DetailCardView> {
        public final Card card;

        ShowCardCommand(Card card) {
            super("card_state", AddToEndSingleTagStrategy.class);

            this.card = card;
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.showCard(card);
        }
    }

    /**
     * Same tag as the loading and card commands, so on replay a load error replaces the card, and
     * the card replaces a load error.
     */
    public class ShowLoadErrorCommand extends ViewCommand<DetailCardView> {
        public final ErrorCommand info;

        ShowLoadErrorCommand(ErrorCommand info) {
            super("card_state", AddToEndSingleTagStrategy.class);

            this.info = info;
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.showLoadError(info);
        }
    }

    /**
     * Tagged by its method name and executed once; after it runs on an attached view it is dropped
     * from the queue.
     */
    public class ShowErrorCommand extends ViewCommand<DetailCardView> {
        public final ErrorCommand info;

        ShowErrorCommand(ErrorCommand info) {
            super("showError", OneExecutionStateStrategy.class);

            this.info = info;
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.showError(info);
        }
    }

    /**
     * AddToEndSingle keys on the tag, so a new value replaces the old one instead of piling up.
     */
    public class SetNumberVisibleCommand extends ViewCommand<DetailCardView> {
        public final boolean visible;

        SetNumberVisibleCommand(boolean visible) {
            super("setNumberVisible", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.setNumberVisible(visible);
        }
    }

    /**
     * Has its own tag, separate from number visibility, so both flags survive.
     */
    public class SetSecretVisibleCommand extends ViewCommand<DetailCardView> {
        public final boolean visible;

        SetSecretVisibleCommand(boolean visible) {
            super("setSecretVisible", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.setSecretVisible(visible);
        }
    }

    /**
     * Runs once: a dialog asked for while no view is attached is shown on attach, and not again on
     * a later recreate.
     */
    public class ConfirmDeleteCommand extends ViewCommand<DetailCardView> {
        public final Card card;

        ConfirmDeleteCommand(Card card) {
            super("confirmDelete", OneExecutionStateStrategy.class);

            this.card = card;
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.confirmDelete(card);
        }
    }

    /**
     * Carries no value; once queued it stays, so every view attached later gets the button
     * disabled.
     */
    public class DisableDeleteButtonCommand extends ViewCommand<DetailCardView> {
        DisableDeleteButtonCommand() {
            super("disableDeleteButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.disableDeleteButton();
        }
    }

    /**
     * The navigation and prompts below are one-shot and are never replayed after they have run.
     */
    public class OpenEditCardCommand extends ViewCommand<DetailCardView> {
        OpenEditCardCommand() {
            super("openEditCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.openEditCard();
        }
    }

    public class ShowSubscriptionRequiredCommand extends ViewCommand<DetailCardView> {
        ShowSubscriptionRequiredCommand() {
            super("showSubscriptionRequired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.showSubscriptionRequired();
        }
    }

    public class ShareCardCommand extends ViewCommand<DetailCardView> {
        public final Card card;

        ShareCardCommand(Card card) {
            super("shareCard", OneExecutionStateStrategy.class);

            this.card = card;
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.shareCard(card);
        }
    }

    /**
     * Carries only the raw number string, not the Card.
     */
    public class ShareCardNumberCommand extends ViewCommand<DetailCardView> {
        public final String rawNumber;

        ShareCardNumberCommand(String rawNumber) {
            super("shareCardNumber", OneExecutionStateStrategy.class);

            this.rawNumber = rawNumber;
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.shareCardNumber(rawNumber);
        }
    }

    public class CloseScreenCommand extends ViewCommand<DetailCardView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Queues first: beforeApply lets the strategy drop the other card_state commands and add this
     * one, even when no view is attached.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        // With no view attached, return before afterApply, so the command stays queued and runs
        // when a view attaches.
        if (hasNotView()) {
            return;
        }

        // views holds every attached view; each gets the call directly rather than through the
        // command.
        for (DetailCardView view : views) {
            view.showLoading();
        }

        // afterApply lets the strategy trim the queue now that the command has run; under the tag
        // strategy this command stays kept.
        viewCommands.afterApply(command);
    }

    @Override
    public void showCard(Card card) {
        ShowCardCommand command = new ShowCardCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.showCard(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadError(ErrorCommand info) {
        ShowLoadErrorCommand command = new ShowLoadErrorCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.showLoadError(info);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand info) {
        ShowErrorCommand command = new ShowErrorCommand(info);
        viewCommands.beforeApply(command);

        // For the one-shot error, returning here keeps it pending, so it is shown once the screen
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.showError(info);
        }

        // OneExecutionStateStrategy removes the command here, so the error is not shown again on
        // recreate.
        viewCommands.afterApply(command);
    }

    @Override
    public void setNumberVisible(boolean visible) {
        SetNumberVisibleCommand command = new SetNumberVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.setNumberVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSecretVisible(boolean visible) {
        // Same flow as setNumberVisible; the kept command carries the latest flag.
        SetSecretVisibleCommand command = new SetSecretVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.setSecretVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void confirmDelete(Card card) {
        // Queued before the view check, like every method here, so a delete prompt issued while no
        // view is attached is not lost.
        ConfirmDeleteCommand command = new ConfirmDeleteCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.confirmDelete(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void disableDeleteButton() {
        DisableDeleteButtonCommand command = new DisableDeleteButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.disableDeleteButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openEditCard() {
        // Opening the editor is one-shot: queued while no view is attached, it runs on attach and
        // is then dropped.
        OpenEditCardCommand command = new OpenEditCardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.openEditCard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSubscriptionRequired() {
        ShowSubscriptionRequiredCommand command = new ShowSubscriptionRequiredCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.showSubscriptionRequired();
        }

        // Removes the prompt from the queue once it has been shown.
        viewCommands.afterApply(command);
    }

    @Override
    public void shareCard(Card card) {
        // As with showCard, the card reference itself is what gets queued.
        ShareCardCommand command = new ShareCardCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.shareCard(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shareCardNumber(String rawNumber) {
        // The number is passed on as given; no formatting happens here.
        ShareCardNumberCommand command = new ShareCardNumberCommand(rawNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.shareCardNumber(rawNumber);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.closeScreen();
        }

        // Last of the one-shot commands: once it has run on the attached views, closing is not
        // replayed to a new view.
        viewCommands.afterApply(command);
    }
}
