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
            super("input_pin_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.showPinPrompt();
        }
    }

    public class ResetPinInputCommand extends ViewCommand<PinView> {
        ResetPinInputCommand() {
            super("input_pin_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.resetPinInput();
        }
    }

    public class ShowPinRecoveryCommand extends ViewCommand<PinView> {
        ShowPinRecoveryCommand() {
            super("showPinRecovery", SkipStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.showPinRecovery();
        }
    }

    public class ShowPinLockedCommand extends ViewCommand<PinView> {
        ShowPinLockedCommand() {
            super("input_pin_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.showPinLocked();
        }
    }

    public class CloseScreenCommand extends ViewCommand<PinView> {
        CloseScreenCommand() {
            super("closeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class ShowPinErrorDialogCommand extends ViewCommand<PinView> {
        ShowPinErrorDialogCommand() {
            super("showPinErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.showPinErrorDialog();
        }
    }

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

    public class SetPinButtonEnabledCommand extends ViewCommand<PinView> {
        public final boolean enabled;

        SetPinButtonEnabledCommand(boolean enabled) {
            super("setPinButtonEnabled", AddToEndSingleStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(PinView mvpView) {
            mvpView.setPinButtonEnabled(enabled);
        }
    }

    public class SetPinLengthCommand extends ViewCommand<PinView> {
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
        ShowPinPromptCommand showPinPromptCommand = new ShowPinPromptCommand();
        viewCommands.beforeApply(showPinPromptCommand);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.showPinPrompt();
        }

        viewCommands.afterApply(showPinPromptCommand);
    }

    @Override
    public void resetPinInput() {
        ResetPinInputCommand resetPinInputCommand = new ResetPinInputCommand();
        viewCommands.beforeApply(resetPinInputCommand);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.resetPinInput();
        }

        viewCommands.afterApply(resetPinInputCommand);
    }

    @Override
    public void showPinRecovery() {
        ShowPinRecoveryCommand showPinRecoveryCommand = new ShowPinRecoveryCommand();
        viewCommands.beforeApply(showPinRecoveryCommand);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.showPinRecovery();
        }

        viewCommands.afterApply(showPinRecoveryCommand);
    }

    @Override
    public void showPinLocked() {
        ShowPinLockedCommand showPinLockedCommand = new ShowPinLockedCommand();
        viewCommands.beforeApply(showPinLockedCommand);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.showPinLocked();
        }

        viewCommands.afterApply(showPinLockedCommand);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void showPinErrorDialog() {
        ShowPinErrorDialogCommand showPinErrorDialogCommand = new ShowPinErrorDialogCommand();
        viewCommands.beforeApply(showPinErrorDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.showPinErrorDialog();
        }

        viewCommands.afterApply(showPinErrorDialogCommand);
    }

    @Override
    public void showPinMessage(ErrorCommand error) {
        ShowPinMessageCommand showPinMessageCommand = new ShowPinMessageCommand(error);
        viewCommands.beforeApply(showPinMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.showPinMessage(error);
        }

        viewCommands.afterApply(showPinMessageCommand);
    }

    @Override
    public void setPinButtonEnabled(boolean enabled) {
        SetPinButtonEnabledCommand setPinButtonEnabledCommand = new SetPinButtonEnabledCommand(enabled);
        viewCommands.beforeApply(setPinButtonEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.setPinButtonEnabled(enabled);
        }

        viewCommands.afterApply(setPinButtonEnabledCommand);
    }

    @Override
    public void setPinLength(int mode) {
        SetPinLengthCommand setPinLengthCommand = new SetPinLengthCommand(mode);
        viewCommands.beforeApply(setPinLengthCommand);

        if (hasNotView()) {
            return;
        }

        for (PinView view : views) {
            view.setPinLength(mode);
        }

        viewCommands.afterApply(setPinLengthCommand);
    }
}
