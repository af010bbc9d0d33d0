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

    public class ShowLoadingCommand extends ViewCommand<DetailCardView> {
        ShowLoadingCommand() {
            super("card_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.showLoading();
        }
    }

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

    public class DisableDeleteButtonCommand extends ViewCommand<DetailCardView> {
        DisableDeleteButtonCommand() {
            super("disableDeleteButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DetailCardView mvpView) {
            mvpView.disableDeleteButton();
        }
    }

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

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showCard(Card card) {
        ShowCardCommand showCardCommand = new ShowCardCommand(card);
        viewCommands.beforeApply(showCardCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.showCard(card);
        }

        viewCommands.afterApply(showCardCommand);
    }

    @Override
    public void showLoadError(ErrorCommand info) {
        ShowLoadErrorCommand showLoadErrorCommand = new ShowLoadErrorCommand(info);
        viewCommands.beforeApply(showLoadErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.showLoadError(info);
        }

        viewCommands.afterApply(showLoadErrorCommand);
    }

    @Override
    public void showError(ErrorCommand info) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(info);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.showError(info);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void setNumberVisible(boolean visible) {
        SetNumberVisibleCommand setNumberVisibleCommand = new SetNumberVisibleCommand(visible);
        viewCommands.beforeApply(setNumberVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.setNumberVisible(visible);
        }

        viewCommands.afterApply(setNumberVisibleCommand);
    }

    @Override
    public void setSecretVisible(boolean visible) {
        SetSecretVisibleCommand setSecretVisibleCommand = new SetSecretVisibleCommand(visible);
        viewCommands.beforeApply(setSecretVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.setSecretVisible(visible);
        }

        viewCommands.afterApply(setSecretVisibleCommand);
    }

    @Override
    public void confirmDelete(Card card) {
        ConfirmDeleteCommand confirmDeleteCommand = new ConfirmDeleteCommand(card);
        viewCommands.beforeApply(confirmDeleteCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.confirmDelete(card);
        }

        viewCommands.afterApply(confirmDeleteCommand);
    }

    @Override
    public void disableDeleteButton() {
        DisableDeleteButtonCommand disableDeleteButtonCommand = new DisableDeleteButtonCommand();
        viewCommands.beforeApply(disableDeleteButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.disableDeleteButton();
        }

        viewCommands.afterApply(disableDeleteButtonCommand);
    }

    @Override
    public void openEditCard() {
        OpenEditCardCommand openEditCardCommand = new OpenEditCardCommand();
        viewCommands.beforeApply(openEditCardCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.openEditCard();
        }

        viewCommands.afterApply(openEditCardCommand);
    }

    @Override
    public void showSubscriptionRequired() {
        ShowSubscriptionRequiredCommand showSubscriptionRequiredCommand = new ShowSubscriptionRequiredCommand();
        viewCommands.beforeApply(showSubscriptionRequiredCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.showSubscriptionRequired();
        }

        viewCommands.afterApply(showSubscriptionRequiredCommand);
    }

    @Override
    public void shareCard(Card card) {
        ShareCardCommand shareCardCommand = new ShareCardCommand(card);
        viewCommands.beforeApply(shareCardCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.shareCard(card);
        }

        viewCommands.afterApply(shareCardCommand);
    }

    @Override
    public void shareCardNumber(String rawNumber) {
        ShareCardNumberCommand shareCardNumberCommand = new ShareCardNumberCommand(rawNumber);
        viewCommands.beforeApply(shareCardNumberCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.shareCardNumber(rawNumber);
        }

        viewCommands.afterApply(shareCardNumberCommand);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (DetailCardView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(closeScreenCommand);
    }
}
