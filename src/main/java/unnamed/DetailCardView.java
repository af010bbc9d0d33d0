/*
 * Lists the commands DetailCardPresenter sends to the card screen, each annotated with how the
 * view state keeps it for a view that reattaches.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The bank card screen's view (DetailCardActivity), as DetailCardPresenter drives it.
 */
public interface DetailCardView extends MvpView {

    /**
     * showLoading, showCard and showLoadError share the tag card_state, so only the most recent of
     * the three is kept and replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "card_state")
    void showLoading();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "card_state")
    void showCard(Card card);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "card_state")
    void showLoadError(ErrorCommand info);

    /**
     * Unlike showLoadError, this runs once and is not replayed after the screen is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand info);

    /**
     * Only the latest value is replayed, so a recreated screen shows the last visibility chosen.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setNumberVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSecretVisible(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void confirmDelete(Card card);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void disableDeleteButton();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openEditCard();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSubscriptionRequired();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void shareCard(Card card);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void shareCardNumber(String rawNumber);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();
}
