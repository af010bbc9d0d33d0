package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The purchase screen's view (PurchaseActivity): plan prices, the back-button countdown and the offer.
 */
public interface PurchaseView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSubscriptionState(boolean hidden);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPurchaseResult(PurchaseRequest request);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMonthlyPrice(String price, String period);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showYearlyPrice(String price, String monthlyPrice);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTrialPrice(String price);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBillingState(RemoteSettings settings);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "countdown")
    void showCountdown(long millis);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "countdown")
    void showOfferAvailable();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "offer_state")
    void showOfferView();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "offer_state")
    void showOfferPending();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openOffer();
}
