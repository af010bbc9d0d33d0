package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The emergency PIN entry's view (ChangeEmergencyPinActivity): the new emergency PIN is typed twice.
 */
public interface ChangeEmergencyPinView extends MvpView {

    /**
     * The emergency PIN has as many digits as the PIN.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPinLength(int length);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "emergency_pin_state")
    void showEnterPin();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "emergency_pin_state")
    void showRepeatPin();

    /**
     * The second entry differed from the first; the entry starts over.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPinsDiffer();

    /**
     * The emergency PIN must differ from the PIN.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSameAsPin();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand error);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setInputEnabled(boolean enabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeWithSuccess();
}
