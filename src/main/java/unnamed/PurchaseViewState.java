/*
 * Stands between PurchasePresenter and the attached purchase screens. Every method wraps its
 * arguments in a command, hands it to viewCommands, forwards the call to each attached view and
 * then confirms it. The command constructors decide replay. Each price and trial setter keeps only
 * its latest call, the countdown and prices commands each share one slot per tag, and
 * closeWithSuccess and openOffer are delivered once. The default methods of PurchaseView call
 * these overrides, so calls made under the presenter's names are recorded here too.
 */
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

    /**
     * The boolean is captured when the call is made, not when a view attaches, so replay restores
     * the value as it was sent.
     */
    public class SetTrialHiddenCommand extends ViewCommand<PurchaseView> {
        public final boolean hidden;

        SetTrialHiddenCommand(boolean hidden) {
            // Under AddToEndSingleStrategy a later call replaces the earlier recorded one, so
            // calling with true and then false replays only false.
            super("setTrialHidden", AddToEndSingleStrategy.class);

            this.hidden = hidden;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.setTrialHidden(hidden);
        }
    }

    public class ShowMonthlyPriceCommand extends ViewCommand<PurchaseView> {
        public final PurchaseRequest monthPrice;

        ShowMonthlyPriceCommand(PurchaseRequest monthPrice) {
            // The whole PurchaseRequest is kept, so a replay gives the view both the product text
            // and the subscribed flag as they were when recorded.
            super("showMonthlyPrice", AddToEndSingleStrategy.class);

            this.monthPrice = monthPrice;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showMonthlyPrice(monthPrice);
        }
    }

    public class ShowSixMonthPriceCommand extends ViewCommand<PurchaseView> {
        public final String price;
        public final String period;

        ShowSixMonthPriceCommand(String price, String period) {
            // Both strings travel in one command, so a replay always restores the matching pair.
            // The default showMonthlyPrice(String, String) of PurchaseView also ends up here.
            super("showSixMonthPrice", AddToEndSingleStrategy.class);

            this.price = price;
            this.period = period;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showSixMonthPrice(price, period);
        }
    }

    public class ShowYearPriceCommand extends ViewCommand<PurchaseView> {
        public final String yearPrice;
        public final String trialPrice;

        ShowYearPriceCommand(String yearPrice, String trialPrice) {
            // Also reached through the default showYearlyPrice; its second argument is stored here
            // as trialPrice.
            super("showYearPrice", AddToEndSingleStrategy.class);

            this.yearPrice = yearPrice;
            this.trialPrice = trialPrice;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showYearPrice(yearPrice, trialPrice);
        }
    }

    public class ShowLifetimePriceCommand extends ViewCommand<PurchaseView> {
        public final String lifetimePrice;

        ShowLifetimePriceCommand(String lifetimePrice) {
            // Also reached through the default showTrialPrice, so a call made under that name is
            // replayed as showLifetimePrice.
            super("showLifetimePrice", AddToEndSingleStrategy.class);

            this.lifetimePrice = lifetimePrice;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showLifetimePrice(lifetimePrice);
        }
    }

    public class ApplyTrialTextSettingsCommand extends ViewCommand<PurchaseView> {
        public final RemoteSettings settings;

        ApplyTrialTextSettingsCommand(RemoteSettings settings) {
            // The RemoteSettings reference is stored as given, so a replay hands the same object
            // to the new view.
            super("applyTrialTextSettings", AddToEndSingleStrategy.class);

            this.settings = settings;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.applyTrialTextSettings(settings);
        }
    }

    public class ShowBackCountdownCommand extends ViewCommand<PurchaseView> {
        public final long millis;

        ShowBackCountdownCommand(long millis) {
            // The first argument is the tag "countdown", shared with HideBackCountdownCommand.
            // AddToEndSingleTagStrategy keeps only the newest command with that tag, so a show of
            // 5000 followed by a hide replays only the hide.
            super("countdown", AddToEndSingleTagStrategy.class);

            this.millis = millis;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showBackCountdown(millis);
        }
    }

    public class HideBackCountdownCommand extends ViewCommand<PurchaseView> {
        HideBackCountdownCommand() {
            // Takes the same "countdown" slot, so hiding also discards any recorded countdown
            // value and a reattached view does not restart it.
            super("countdown", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.hideBackCountdown();
        }
    }

    public class ShowFirstPricesCommand extends ViewCommand<PurchaseView> {
        ShowFirstPricesCommand() {
            // Shares the "prices" tag with ShowSecondPricesCommand, so only the one called last is
            // replayed. For example, calling first, then second, then reattaching restores only
            // the second price set.
            super("prices", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showFirstPrices();
        }
    }

    public class ShowSecondPricesCommand extends ViewCommand<PurchaseView> {
        ShowSecondPricesCommand() {
            super("prices", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showSecondPrices();
        }
    }

    public class OpenOfferCommand extends ViewCommand<PurchaseView> {
        OpenOfferCommand() {
            // One-shot: with no screen attached the command waits in the queue, runs on the first
            // view that attaches and is then removed.
            super("openOffer", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.openOffer();
        }
    }

    public class CloseWithSuccessCommand extends ViewCommand<PurchaseView> {
        CloseWithSuccessCommand() {
            // Same one-shot rule as openOffer, so it is never replayed on a later reattach.
            super("closeWithSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.closeWithSuccess();
        }
    }

    @Override
    public void setTrialHidden(boolean hidden) {
        SetTrialHiddenCommand command = new SetTrialHiddenCommand(hidden);
        // Recording comes first so the command survives in viewCommands while no view is attached;
        // hasNotView then skips delivery.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly here, not through the command's apply, which is
        // used only when replaying to a view that attaches later.
        for (PurchaseView view : views) {
            view.setTrialHidden(hidden);
        }

        // Skipped when no view was attached; the recorded entry then stays in the queue until a
        // view attaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void showMonthlyPrice(PurchaseRequest monthPrice) {
        ShowMonthlyPriceCommand command = new ShowMonthlyPriceCommand(monthPrice);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showMonthlyPrice(monthPrice);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSixMonthPrice(String price, String period) {
        ShowSixMonthPriceCommand command = new ShowSixMonthPriceCommand(price, period);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showSixMonthPrice(price, period);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showYearPrice(String yearPrice, String trialPrice) {
        ShowYearPriceCommand command = new ShowYearPriceCommand(yearPrice, trialPrice);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showYearPrice(yearPrice, trialPrice);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLifetimePrice(String lifetimePrice) {
        ShowLifetimePriceCommand command = new ShowLifetimePriceCommand(lifetimePrice);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showLifetimePrice(lifetimePrice);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void applyTrialTextSettings(RemoteSettings settings) {
        ApplyTrialTextSettingsCommand command = new ApplyTrialTextSettingsCommand(settings);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.applyTrialTextSettings(settings);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBackCountdown(long millis) {
        // The default showCountdown forwards here as well. Ticks such as 3000, 2000 and 1000 each
        // replace the recorded value, so a reattached view sees only 1000.
        ShowBackCountdownCommand command = new ShowBackCountdownCommand(millis);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showBackCountdown(millis);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideBackCountdown() {
        // Also reached through the default showOfferAvailable, which therefore clears the
        // countdown slot.
        HideBackCountdownCommand command = new HideBackCountdownCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.hideBackCountdown();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFirstPrices() {
        // Also reached through the default showOfferView.
        ShowFirstPricesCommand command = new ShowFirstPricesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showFirstPrices();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSecondPrices() {
        // Also reached through the default showOfferPending, displacing any recorded
        // showFirstPrices.
        ShowSecondPricesCommand command = new ShowSecondPricesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showSecondPrices();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeWithSuccess() {
        // The command is created before the view check so a success that arrives while no screen
        // is attached is still delivered once, on the next attach.
        CloseWithSuccessCommand command = new CloseWithSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.closeWithSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openOffer() {
        // One-shot commands are not merged: two calls made before any view attaches queue two
        // entries, and both run on that view.
        OpenOfferCommand command = new OpenOfferCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.openOffer();
        }

        viewCommands.afterApply(command);
    }
}
