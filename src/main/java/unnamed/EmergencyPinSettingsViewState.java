/*
 * Moxy view state that stands between the presenter and EmergencyPinSettingsView. Each view method
 * wraps its arguments in a command, registers the command with viewCommands, forwards the call to
 * every attached view, and then reports it as applied. The strategy each command names decides
 * whether it is replayed later: the enabled flag is kept for views that attach later, while the
 * other three commands are one-shot.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the EmergencyPinSettingsView commands and replays the kept ones to a view that attaches later.
 */
public class EmergencyPinSettingsViewState extends MvpViewState<EmergencyPinSettingsView> implements EmergencyPinSettingsView {

    /**
     * AddToEndSingleStrategy keeps only the latest of these commands, so a view that attaches
     * later sees just the current enabled state.
     */
    public class ShowEmergencyPinEnabledCommand extends ViewCommand<EmergencyPinSettingsView> {
        /**
         * The argument is kept in the command so that a replay calls the view with the same value.
         */
        public final boolean enabled;

        ShowEmergencyPinEnabledCommand(boolean enabled) {
            super("showEmergencyPinEnabled", AddToEndSingleStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(EmergencyPinSettingsView mvpView) {
            mvpView.showEmergencyPinEnabled(enabled);
        }
    }

    public class OpenChangeEmergencyPinCommand extends ViewCommand<EmergencyPinSettingsView> {
        OpenChangeEmergencyPinCommand() {
            // OneExecutionStateStrategy runs this command for the view once and then drops it, so
            // the change screen is not opened again when a view reattaches.
            super("openChangeEmergencyPin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyPinSettingsView mvpView) {
            mvpView.openChangeEmergencyPin();
        }
    }

    public class ShowPinRequiredCommand extends ViewCommand<EmergencyPinSettingsView> {
        ShowPinRequiredCommand() {
            super("showPinRequired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyPinSettingsView mvpView) {
            mvpView.showPinRequired();
        }
    }

    public class ShowErrorCommand extends ViewCommand<EmergencyPinSettingsView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            // Errors are one-shot as well, so an error shown once is not shown again after a view
            // is recreated.
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(EmergencyPinSettingsView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showEmergencyPinEnabled(boolean enabled) {
        ShowEmergencyPinEnabledCommand command = new ShowEmergencyPinEnabledCommand(enabled);
        // beforeApply runs even when no view is attached, so the command is queued for replay
        // before that check.
        viewCommands.beforeApply(command);

        // With no view attached the command waits in viewCommands, and afterApply is not called.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call directly. Replay through the command's apply happens
        // only for views that attach later.
        for (EmergencyPinSettingsView view : views) {
            view.showEmergencyPinEnabled(enabled);
        }

        // afterApply lets the command's strategy drop it after delivery or keep it.
        viewCommands.afterApply(command);
    }

    @Override
    public void openChangeEmergencyPin() {
        OpenChangeEmergencyPinCommand command = new OpenChangeEmergencyPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyPinSettingsView view : views) {
            view.openChangeEmergencyPin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinRequired() {
        ShowPinRequiredCommand command = new ShowPinRequiredCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyPinSettingsView view : views) {
            view.showPinRequired();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyPinSettingsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }
}
