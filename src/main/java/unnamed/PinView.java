/*
 * Declares the PIN screen's view commands for Moxy, where each @StateStrategyType sets what the
 * view state keeps for replay. Prompt, repeat and form start share one tagged slot, saving and
 * length keep their latest value, the changed and message notices run once, and hiding messages or
 * reporting a mismatch are not stored.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public interface PinView extends MvpView {

    /**
     * These three methods share the tag "input_pin_state", so AddToEndSingleTagStrategy keeps
     * prompt, repeat and form start under one tag.
     */
    @StateStrategyType(tag = "input_pin_state", value = AddToEndSingleTagStrategy.class)
    void showPinPrompt();

    @StateStrategyType(tag = "input_pin_state", value = AddToEndSingleTagStrategy.class)
    void showPinRepeat();

    @StateStrategyType(SkipStrategy.class)
    void hidePinMessage();

    @StateStrategyType(tag = "input_pin_state", value = AddToEndSingleTagStrategy.class)
    void startPinForm();

    @StateStrategyType(SkipStrategy.class)
    void showPinMismatch();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPinChanged();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPinMessage(ErrorCommand error);

    /**
     * Saving and length each keep their own latest value, since AddToEndSingleStrategy separates
     * commands by method, not by tag.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPinSaving(boolean saving);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPinLength(int mode);

}
