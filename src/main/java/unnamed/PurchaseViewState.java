package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the PurchaseView commands and replays the kept ones to a view that attaches later.
 */
public class PurchaseViewState extends MvpViewState<PurchaseView> implements PurchaseView {

    public class ShowSubscriptionStateCommand extends ViewCommand<PurchaseView> {
        public final boolean hidden;

        ShowSubscriptionStateCommand(boolean hidden) {
            super("showSubscriptionState", AddToEndSingleStrategy.class);

            this.hidden = hidden;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showSubscriptionState(hidden);
        }
    }

    public class ShowPurchaseResultCommand extends ViewCommand<PurchaseView> {
        public final PurchaseRequest request;

        ShowPurchaseResultCommand(PurchaseRequest request) {
            super("showPurchaseResult", AddToEndSingleStrategy.class);

            this.request = request;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showPurchaseResult(request);
        }
    }

    public class ShowMonthlyPriceCommand extends ViewCommand<PurchaseView> {
        public final String price;
        public final String period;

        ShowMonthlyPriceCommand(String price, String period) {
            super("showMonthlyPrice", AddToEndSingleStrategy.class);

            this.price = price;
            this.period = period;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showMonthlyPrice(price, period);
        }
    }

    public class ShowYearlyPriceCommand extends ViewCommand<PurchaseView> {
        public final String price;
        public final String monthlyPrice;

        ShowYearlyPriceCommand(String price, String monthlyPrice) {
            super("showYearlyPrice", AddToEndSingleStrategy.class);

            this.price = price;
            this.monthlyPrice = monthlyPrice;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showYearlyPrice(price, monthlyPrice);
        }
    }

    public class ShowTrialPriceCommand extends ViewCommand<PurchaseView> {
        public final String price;

        ShowTrialPriceCommand(String price) {
            super("showTrialPrice", AddToEndSingleStrategy.class);

            this.price = price;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showTrialPrice(price);
        }
    }

    public class ShowBillingStateCommand extends ViewCommand<PurchaseView> {
        public final RemoteSettings settings;

        ShowBillingStateCommand(RemoteSettings settings) {
            super("showBillingState", AddToEndSingleStrategy.class);

            this.settings = settings;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showBillingState(settings);
        }
    }

    public class ShowCountdownCommand extends ViewCommand<PurchaseView> {
        public final long millis;

        ShowCountdownCommand(long millis) {
            super("countdown", AddToEndSingleTagStrategy.class);

            this.millis = millis;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showCountdown(millis);
        }
    }

    public class ShowOfferAvailableCommand extends ViewCommand<PurchaseView> {
        ShowOfferAvailableCommand() {
            super("countdown", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showOfferAvailable();
        }
    }

    public class ShowOfferViewCommand extends ViewCommand<PurchaseView> {
        ShowOfferViewCommand() {
            super("offer_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showOfferView();
        }
    }

    public class ShowOfferPendingCommand extends ViewCommand<PurchaseView> {
        ShowOfferPendingCommand() {
            super("offer_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showOfferPending();
        }
    }

    public class OpenOfferCommand extends ViewCommand<PurchaseView> {
        OpenOfferCommand() {
            super("openOffer", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.openOffer();
        }
    }

    @Override
    public void showSubscriptionState(boolean hidden) {
        ShowSubscriptionStateCommand showSubscriptionStateCommand = new ShowSubscriptionStateCommand(hidden);
        viewCommands.beforeApply(showSubscriptionStateCommand);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showSubscriptionState(hidden);
        }

        viewCommands.afterApply(showSubscriptionStateCommand);
    }

    @Override
    public void showPurchaseResult(PurchaseRequest request) {
        ShowPurchaseResultCommand showPurchaseResultCommand = new ShowPurchaseResultCommand(request);
        viewCommands.beforeApply(showPurchaseResultCommand);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showPurchaseResult(request);
        }

        viewCommands.afterApply(showPurchaseResultCommand);
    }

    @Override
    public void showMonthlyPrice(String price, String period) {
        ShowMonthlyPriceCommand showMonthlyPriceCommand = new ShowMonthlyPriceCommand(price, period);
        viewCommands.beforeApply(showMonthlyPriceCommand);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showMonthlyPrice(price, period);
        }

        viewCommands.afterApply(showMonthlyPriceCommand);
    }

    @Override
    public void showYearlyPrice(String price, String monthlyPrice) {
        ShowYearlyPriceCommand showYearlyPriceCommand = new ShowYearlyPriceCommand(price, monthlyPrice);
        viewCommands.beforeApply(showYearlyPriceCommand);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showYearlyPrice(price, monthlyPrice);
        }

        viewCommands.afterApply(showYearlyPriceCommand);
    }

    @Override
    public void showTrialPrice(String price) {
        ShowTrialPriceCommand showTrialPriceCommand = new ShowTrialPriceCommand(price);
        viewCommands.beforeApply(showTrialPriceCommand);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showTrialPrice(price);
        }

        viewCommands.afterApply(showTrialPriceCommand);
    }

    @Override
    public void showBillingState(RemoteSettings settings) {
        ShowBillingStateCommand showBillingStateCommand = new ShowBillingStateCommand(settings);
        viewCommands.beforeApply(showBillingStateCommand);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showBillingState(settings);
        }

        viewCommands.afterApply(showBillingStateCommand);
    }

    @Override
    public void showCountdown(long millis) {
        ShowCountdownCommand showCountdownCommand = new ShowCountdownCommand(millis);
        viewCommands.beforeApply(showCountdownCommand);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showCountdown(millis);
        }

        viewCommands.afterApply(showCountdownCommand);
    }

    @Override
    public void showOfferAvailable() {
        ShowOfferAvailableCommand showOfferAvailableCommand = new ShowOfferAvailableCommand();
        viewCommands.beforeApply(showOfferAvailableCommand);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showOfferAvailable();
        }

        viewCommands.afterApply(showOfferAvailableCommand);
    }

    @Override
    public void showOfferView() {
        ShowOfferViewCommand showOfferViewCommand = new ShowOfferViewCommand();
        viewCommands.beforeApply(showOfferViewCommand);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showOfferView();
        }

        viewCommands.afterApply(showOfferViewCommand);
    }

    @Override
    public void showOfferPending() {
        ShowOfferPendingCommand showOfferPendingCommand = new ShowOfferPendingCommand();
        viewCommands.beforeApply(showOfferPendingCommand);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showOfferPending();
        }

        viewCommands.afterApply(showOfferPendingCommand);
    }

    @Override
    public void openOffer() {
        OpenOfferCommand openOfferCommand = new OpenOfferCommand();
        viewCommands.beforeApply(openOfferCommand);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.openOffer();
        }

        viewCommands.afterApply(openOfferCommand);
    }
}
