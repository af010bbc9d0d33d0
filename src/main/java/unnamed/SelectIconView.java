/*
 * Declares the three commands the icon picker's presenter sends its view.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The password icon picker's view (SelectIconActivity).
 */
public interface SelectIconView extends MvpView {

    /**
     * Only the latest icon list is kept for a view that reattaches; errors and finishing are
     * delivered once and never replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showIcons(List<String> icons);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishWithIcon(String icon);
}
