/*
 * Declares five screen callbacks whose Moxy strategy annotations decide which calls are replayed
 * to a view that attaches later.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The unlock-synced-data dialog's view (SetMasterPasswordDialogFragment), as
 * SetMasterPasswordPresenter drives it.
 */
public interface SetMasterPasswordView extends MvpView {

    /**
     * showProgress, showIdle and showError share this tag, so only the most recent of the three is
     * kept for replay.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "unlock_state")
    void showProgress();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "unlock_state")
    void showIdle();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "unlock_state")
    void showError(ErrorCommand command);

    /**
     * One-execution commands reach a view once and are then dropped, so the dialog opens, or the
     * view closes, only a single time.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPasswordDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeView();
}
