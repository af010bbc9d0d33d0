/*
 * Declares the commands that DetailPasswordViewState records and forwards, with each annotation
 * choosing how a command is kept for a view that attaches later. The three password_state methods
 * replace one another, so only the newest of loading, loaded password or load error is replayed.
 * setPasswordVisible and disableDeleteButton keep their latest call. The remaining one-off
 * actions, such as confirmDelete, sharePassword and closeScreen, are delivered once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The password entry screen's view (DetailPasswordActivity), as DetailPasswordPresenter drives it.
 */
public interface DetailPasswordView extends MvpView {

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "password_state")
    void showLoading();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "password_state")
    void showPassword(PasswordModel password);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "password_state")
    void showLoadError(ErrorCommand info);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand info);

    /**
     * AddToEndSingleStrategy keeps one entry per method, so after setPasswordVisible(true) and
     * then setPasswordVisible(false), only false is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPasswordVisible(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void confirmDelete(PasswordModel password);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void disableDeleteButton();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openEditPassword(String passwordId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSubscriptionRequired();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void sharePassword(PasswordModel password);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void copyToClipboard(String text);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();
}
