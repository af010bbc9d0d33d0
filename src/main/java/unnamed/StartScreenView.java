package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The launch screen's view (StartScreenActivity): it hands over to the PIN pad, the promote carousel or the main screen.
 */
public interface StartScreenView extends MvpView {

    /**
     * A PIN is set: the PIN pad (InputPinFragment) unlocks the app first.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPinPad();

    /**
     * First run: PromoteScreenActivity, which goes on to the main screen.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPromoteScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openMainScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand error);
}
