/*
 * Lists the calls the password generator presenter can make on its screen, each tagged with how
 * its view state keeps it for a screen that attaches later.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The password generator's view (GeneratePasswordActivity).
 */
public interface GeneratePasswordView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSettings(PasswordOptions settings);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCategoriesEnabled(
            boolean lowercase,
            boolean uppercase,
            boolean digits,
            boolean symbols);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPassword(String password);

    /**
     * One-shot: once delivered it is not replayed, so a reattached view does not finish a second
     * time.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishWithPassword();
}
