/*
 * Stands between the PIN settings presenter and any attached PinSettingsView, turning each view
 * call into a ViewCommand. Every method keeps the same order: the command enters the queue through
 * beforeApply, the method returns early if no view is attached, otherwise each attached view gets
 * the call, and afterApply lets the strategy prune the queue. The AddToEndSingle commands (PIN
 * state, fingerprint state, fingerprint loading) keep only their latest instance and are replayed
 * on reattach; the OneExecution ones (opening PIN change, fingerprint unavailable, errors) stay
 * queued until a view has run them once.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the PinSettingsView commands and replays the kept ones to a view that attaches later.
 */
public class PinSettingsViewState extends MvpViewState<PinSettingsView> implements PinSettingsView {

    /**
     * Carries both values so a replay shows the same PIN state; AddToEndSingleStrategy removes any
     * earlier ShowPinStateCommand when this one is queued, so only the newest pinSet and pinLength
     * survive.
     */
    public class ShowPinStateCommand extends ViewCommand<PinSettingsView> {
        public final boolean pinSet;
        public final int pinLength;

        ShowPinStateCommand(boolean pinSet, int pinLength) {
            super("showPinState", AddToEndSingleStrategy.class);

            this.pinSet = pinSet;
            this.pinLength = pinLength;
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.showPinState(pinSet, pinLength);
        }
    }

    public class ShowFingerprintStateCommand extends ViewCommand<PinSettingsView> {
        public final boolean enabled;

        ShowFingerprintStateCommand(boolean enabled) {
            super("showFingerprintState", AddToEndSingleStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.showFingerprintState(enabled);
        }
    }

    public class SetFingerprintLoadingCommand extends ViewCommand<PinSettingsView> {
        public final boolean loading;

        SetFingerprintLoadingCommand(boolean loading) {
            super("setFingerprintLoading", AddToEndSingleStrategy.class);

            this.loading = loading;
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.setFingerprintLoading(loading);
        }
    }

    /**
     * OneExecutionStateStrategy keeps it queued while no view is attached and drops it after it
     * has run, so a view that reattaches later does not reopen the PIN entry.
     */
    public class OpenChangePinCommand extends ViewCommand<PinSettingsView> {
        OpenChangePinCommand() {
            super("openChangePin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.openChangePin();
        }
    }

    public class ShowFingerprintUnavailableCommand extends ViewCommand<PinSettingsView> {
        ShowFingerprintUnavailableCommand() {
            super("showFingerprintUnavailable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.showFingerprintUnavailable();
        }
    }

    /**
     * Holds the ErrorCommand until the command runs; like the other OneExecution commands it is
     * shown once, not on every reattach.
     */
    public class ShowErrorCommand extends ViewCommand<PinSettingsView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showPinState(boolean pinSet, int pinLength) {
        ShowPinStateCommand command = new ShowPinStateCommand(pinSet, pinLength);
        // Queued before the view check, so a command issued while no view is attached is still
        // delivered when one attaches.
        viewCommands.beforeApply(command);

        // With no view attached afterApply is skipped, so a OneExecution command stays in the
        // queue until a view runs it.
        if (hasNotView()) {
            return;
        }

        for (PinSettingsView view : views) {
            view.showPinState(pinSet, pinLength);
        }

        // Runs only after every attached view got the call: for OneExecution this removes the
        // command, for AddToEndSingle it leaves the newest copy queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void showFingerprintState(boolean enabled) {
        ShowFingerprintStateCommand command = new ShowFingerprintStateCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinSettingsView view : views) {
            view.showFingerprintState(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setFingerprintLoading(boolean loading) {
        SetFingerprintLoadingCommand command = new SetFingerprintLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinSettingsView view : views) {
            view.setFingerprintLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openChangePin() {
        OpenChangePinCommand command = new OpenChangePinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinSettingsView view : views) {
            view.openChangePin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFingerprintUnavailable() {
        ShowFingerprintUnavailableCommand command = new ShowFingerprintUnavailableCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinSettingsView view : views) {
            view.showFingerprintUnavailable();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        // Each error becomes its own command; errors raised while no view is attached all stay
        // queued and are shown in order once one attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinSettingsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }
}
