package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The emergency PIN settings screen's view (EmergencyPinSettingsActivity): whether an emergency PIN is on, and the way to set it.
 */
public interface EmergencyPinSettingsView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEmergencyPinEnabled(boolean enabled);

    /**
     * Opens ChangeEmergencyPinActivity for a result; the screen reports it to onEmergencyPinChanged.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openChangeEmergencyPin();

    /**
     * An emergency PIN needs a PIN first.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPinRequired();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand error);
}
