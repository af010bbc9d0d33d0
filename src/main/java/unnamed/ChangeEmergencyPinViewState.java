/*
 * Mirrors each ChangeEmergencyPinView call as a ViewCommand object, forwards it to the attached
 * views, and keeps it in Moxy's command queue according to its strategy, so a view that attaches
 * later is brought to the same screen. Each interface method builds its command and passes it to
 * viewCommands.beforeApply. Then, only if at least one view is attached, it calls the same method
 * on each view and finally calls afterApply. The nested command classes keep the call's arguments,
 * so a replay calls the view with the same values.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the ChangeEmergencyPinView commands and replays the kept ones to a view that attaches later.
 */
public class ChangeEmergencyPinViewState extends MvpViewState<ChangeEmergencyPinView> implements ChangeEmergencyPinView {

    /**
     * Kept under AddToEndSingleStrategy, so a new one replaces any queued SetPinLengthCommand:
     * after setPinLength(4) and then setPinLength(6), a reattached view receives only 6.
     */
    public class SetPinLengthCommand extends ViewCommand<ChangeEmergencyPinView> {
        public final int length;

        SetPinLengthCommand(int length) {
            super("setPinLength", AddToEndSingleStrategy.class);

            this.length = length;
        }

        @Override
        public void apply(ChangeEmergencyPinView mvpView) {
            mvpView.setPinLength(length);
        }
    }

    public class ShowEnterPinCommand extends ViewCommand<ChangeEmergencyPinView> {
        ShowEnterPinCommand() {
            // This command and ShowRepeatPinCommand share the tag emergency_pin_state under the
            // tag strategy, so each one drops the other from the queue. After showEnterPin and
            // then showRepeatPin, only the repeat step is replayed, never both.
            super("emergency_pin_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChangeEmergencyPinView mvpView) {
            mvpView.showEnterPin();
        }
    }

    public class ShowRepeatPinCommand extends ViewCommand<ChangeEmergencyPinView> {
        ShowRepeatPinCommand() {
            super("emergency_pin_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChangeEmergencyPinView mvpView) {
            mvpView.showRepeatPin();
        }
    }

    public class ShowPinsDifferCommand extends ViewCommand<ChangeEmergencyPinView> {
        ShowPinsDifferCommand() {
            // One-execution commands stay queued until a view has run them once, and then
            // afterApply removes them, so the message is not shown again on the next reattach.
            super("showPinsDiffer", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeEmergencyPinView mvpView) {
            mvpView.showPinsDiffer();
        }
    }

    public class ShowSameAsPinCommand extends ViewCommand<ChangeEmergencyPinView> {
        ShowSameAsPinCommand() {
            super("showSameAsPin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeEmergencyPinView mvpView) {
            mvpView.showSameAsPin();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ChangeEmergencyPinView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(ChangeEmergencyPinView mvpView) {
            mvpView.showError(error);
        }
    }

    public class SetInputEnabledCommand extends ViewCommand<ChangeEmergencyPinView> {
        public final boolean enabled;

        SetInputEnabledCommand(boolean enabled) {
            super("setInputEnabled", AddToEndSingleStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(ChangeEmergencyPinView mvpView) {
            mvpView.setInputEnabled(enabled);
        }
    }

    public class CloseWithSuccessCommand extends ViewCommand<ChangeEmergencyPinView> {
        CloseWithSuccessCommand() {
            // Same one-execution rule as the messages: if no view is attached, the close waits in
            // the queue and runs when the next view attaches.
            super("closeWithSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeEmergencyPinView mvpView) {
            mvpView.closeWithSuccess();
        }
    }

    @Override
    public void setPinLength(int length) {
        SetPinLengthCommand command = new SetPinLengthCommand(length);
        // beforeApply must come first, because it puts the command into the queue under its
        // strategy even when no view is attached; that is what lets a later attach replay it.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply is skipped, so a
        // one-execution command stays queued for the next view.
        if (hasNotView()) {
            return;
        }

        for (ChangeEmergencyPinView view : views) {
            view.setPinLength(length);
        }

        // afterApply runs only after every attached view has received the call; under
        // AddToEndSingleStrategy it leaves the command queued for replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void showEnterPin() {
        ShowEnterPinCommand command = new ShowEnterPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangeEmergencyPinView view : views) {
            view.showEnterPin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRepeatPin() {
        ShowRepeatPinCommand command = new ShowRepeatPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangeEmergencyPinView view : views) {
            view.showRepeatPin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinsDiffer() {
        ShowPinsDifferCommand command = new ShowPinsDifferCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangeEmergencyPinView view : views) {
            view.showPinsDiffer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSameAsPin() {
        ShowSameAsPinCommand command = new ShowSameAsPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangeEmergencyPinView view : views) {
            view.showSameAsPin();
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

        for (ChangeEmergencyPinView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        SetInputEnabledCommand command = new SetInputEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ChangeEmergencyPinView view : views) {
            view.setInputEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeWithSuccess() {
        CloseWithSuccessCommand command = new CloseWithSuccessCommand();
        viewCommands.beforeApply(command);

        // If the screen is detached when the entry succeeds, closeWithSuccess stays queued and
        // closes the next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (ChangeEmergencyPinView view : views) {
            view.closeWithSuccess();
        }

        // Here afterApply removes the one-execution command, so the close does not repeat on a
        // later attach.
        viewCommands.afterApply(command);
    }
}
