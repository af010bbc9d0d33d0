/*
 * Declares the commands the erase-data presenter sends to its screen.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The erase-data settings screen's view (EraseDataSettingsActivity).
 */
public interface EraseDataSettingsView extends MvpView {

    /**
     * Only the latest call is kept and replayed, so a recreated screen shows the current switch
     * state.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setEraseDataChecked(boolean isChecked, boolean instantly);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPinInput();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();
}
