package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The purchase screen's view (PurchaseActivity): plan prices, the back-button countdown and the
 * offer.
 */
public interface PurchaseView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTrialHidden(boolean hidden);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMonthlyPrice(PurchaseRequest monthPrice);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSixMonthPrice(String price, String period);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showYearPrice(String yearPrice, String trialPrice);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLifetimePrice(String lifetimePrice);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void applyTrialTextSettings(RemoteSettings settings);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "countdown")
    void showBackCountdown(long millis);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "countdown")
    void hideBackCountdown();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "prices")
    void showFirstPrices();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "prices")
    void showSecondPrices();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeWithSuccess();

    /**
     * Leaves the screen without a purchase (close, back, a subscription lost): RESULT_CANCELED, so
     * the screen that asked for it does not take it as bought. The offer itself comes back as the
     * SUBSCRIBE_OFFER notification the presenter stored.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openOffer();

    /*
     * PurchasePresenter's names for the same commands. Each forwards to the method the
     * activity implements, so PurchaseViewState records it under that method's strategy.
     */

    default void showSubscriptionState(boolean hidden) {
        setTrialHidden(hidden);
    }

    default void showPurchaseResult(PurchaseRequest request) {
        showMonthlyPrice(request);
    }

    default void showMonthlyPrice(String price, String monthlyPrice) {
        showSixMonthPrice(price, monthlyPrice);
    }

    default void showYearlyPrice(String price, String monthlyPrice) {
        showYearPrice(price, monthlyPrice);
    }

    default void showTrialPrice(String price) {
        showLifetimePrice(price);
    }

    default void showBillingState(RemoteSettings settings) {
        applyTrialTextSettings(settings);
    }

    default void showCountdown(long millis) {
        showBackCountdown(millis);
    }

    default void showOfferAvailable() {
        hideBackCountdown();
    }

    default void showOfferView() {
        showFirstPrices();
    }

    default void showOfferPending() {
        showSecondPrices();
    }
}
