/*
 * Stands between the PIN entry presenter and any attached PinView: each method queues a
 * ViewCommand, returns early with no view attached, otherwise runs the call on each attached view,
 * then lets the strategy prune the queue. Four strategies decide what a reattached view gets back:
 * the prompt, repeat and start-form steps share one tag so only the latest step is replayed; the
 * saving flag and PIN length keep their latest value; mismatch and message hiding are never
 * queued; PIN-changed and messages are delivered once.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the PinView commands and replays the kept ones to a view that attaches later.
 */
public class PinViewState extends MvpViewState<PinView> implements PinView {

    public class ShowPinPromptCommand extends ViewCommand<PinView> {
        ShowPinPromptCommand() {
            // AddToEndSingleTagStrategy compares the tag input_pin_state, shared with
            // ShowPinRepeatCommand and StartPinFormCommand, so queuing any one of the three
            // removes the others. Prompt then repeat leaves only repeat for a reattached view.
            super("input_pin_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.showPinPrompt();
        }
    }

    public class ShowPinRepeatCommand extends ViewCommand<PinView> {
        ShowPinRepeatCommand() {
            super("input_pin_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.showPinRepeat();
        }
    }

    public class HidePinMessageCommand extends ViewCommand<PinView> {
        HidePinMessageCommand() {
            // SkipStrategy never queues the command, so hiding the message reaches only views
            // attached at that moment.
            super("hidePinMessage", SkipStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.hidePinMessage();
        }
    }

    public class StartPinFormCommand extends ViewCommand<PinView> {
        StartPinFormCommand() {
            // Same tag as the prompt and repeat commands, so starting the form replaces whichever
            // of them was queued.
            super("input_pin_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.startPinForm();
        }
    }

    public class ShowPinMismatchCommand extends ViewCommand<PinView> {
        ShowPinMismatchCommand() {
            // Also SkipStrategy: the mismatch notice is not replayed and is lost if no view is
            // attached when it is issued.
            super("showPinMismatch", SkipStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.showPinMismatch();
        }
    }

    public class ShowPinChangedCommand extends ViewCommand<PinView> {
        ShowPinChangedCommand() {
            // Stays queued while no view is attached and is removed once run, so each call shows
            // the PIN-changed notice at most once.
            super("showPinChanged", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.showPinChanged();
        }
    }

    /**
     * Unlike hidePinMessage, which is skipped, a message stays queued until a view shows it; a
     * later hidePinMessage does not remove it from the queue.
     */
    public class ShowPinMessageCommand extends ViewCommand<PinView> {
        public final ErrorCommand error;

        ShowPinMessageCommand(ErrorCommand error) {
            super("showPinMessage", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.showPinMessage(error);
        }
    }

    public class SetPinSavingCommand extends ViewCommand<PinView> {
        public final boolean saving;

        SetPinSavingCommand(boolean saving) {
            super("setPinSaving", AddToEndSingleStrategy.class);

            this.saving = saving;
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.setPinSaving(saving);
        }
    }

    public class SetPinLengthCommand extends ViewCommand<PinView> {
        /**
         * Only the newest value passed to setPinLength is kept and replayed.
         */
        public final int mode;

        SetPinLengthCommand(int mode) {
            super("setPinLength", AddToEndSingleStrategy.class);

            this.mode = mode;
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.setPinLength(mode);
        }
    }

    @Override
    public void showPinPrompt() {
        ShowPinPromptCommand command = new ShowPinPromptCommand();
        // For the tagged form commands this is where earlier ones sharing input_pin_state leave
        // the queue, even when no view is attached.
        viewCommands.beforeApply(command);

        // With no view the command stays queued, or was never queued for SkipStrategy, and
        // afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.showPinPrompt();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinRepeat() {
        ShowPinRepeatCommand command = new ShowPinRepeatCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.showPinRepeat();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hidePinMessage() {
        HidePinMessageCommand command = new HidePinMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.hidePinMessage();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startPinForm() {
        StartPinFormCommand command = new StartPinFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.startPinForm();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinMismatch() {
        ShowPinMismatchCommand command = new ShowPinMismatchCommand();
        // SkipStrategy leaves the queue unchanged here, so the loop below is the only delivery.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.showPinMismatch();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinChanged() {
        ShowPinChangedCommand command = new ShowPinChangedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.showPinChanged();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinMessage(ErrorCommand error) {
        ShowPinMessageCommand command = new ShowPinMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.showPinMessage(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinSaving(boolean saving) {
        SetPinSavingCommand command = new SetPinSavingCommand(saving);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.setPinSaving(saving);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinLength(int mode) {
        SetPinLengthCommand command = new SetPinLengthCommand(mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.setPinLength(mode);
        }

        viewCommands.afterApply(command);
    }
}
