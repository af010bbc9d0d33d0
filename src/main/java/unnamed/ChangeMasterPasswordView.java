package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The master password screen's view (ChangeMasterPasswordActivity): the current master password (when one is set), the new one and its repetition.
 */
public interface ChangeMasterPasswordView extends MvpView {

    /**
     * The current password's field is shown only while a master password is set.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMasterPasswordSet(boolean passwordSet);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean inProgress);

    /**
     * The new password is not valid (too short, spaces): shown under its field.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPasswordError(ErrorCommand error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPasswordsDiffer();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand error);

    /**
     * The screen finishes with RESULT_OK.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeWithSuccess();
}
