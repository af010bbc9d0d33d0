package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The PIN settings screen's view (PinSettingsActivity): whether a PIN is set, fingerprint unlock, and the way to the PIN entry.
 */
public interface PinSettingsView extends MvpView {

    /**
     * pinLength is the number of digits of the PIN that is set (0 while none is).
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPinState(boolean pinSet, int pinLength);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFingerprintState(boolean enabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setFingerprintLoading(boolean loading);

    /**
     * Opens ChangePinActivity, which sets a first PIN or changes the one that is set.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openChangePin();

    /**
     * No fingerprint hardware or no enrolled fingerprint: the user is sent to the system security settings.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFingerprintUnavailable();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(ErrorCommand error);
}
