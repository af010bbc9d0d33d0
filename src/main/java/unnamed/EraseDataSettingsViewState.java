/*
 * Stands between the presenter and the attached EraseDataSettingsView instances. Each call becomes
 * a ViewCommand that enters the viewCommands queue, runs on every attached view, and is then kept
 * or dropped by its strategy. The checked state is kept and replayed to a view that attaches
 * later. Opening the PIN input and closing the screen wait in the queue while no view is attached,
 * and are dropped once they have run.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the EraseDataSettingsView commands and replays the kept ones to a view that attaches
 * later.
 */
public class EraseDataSettingsViewState extends MvpViewState<EraseDataSettingsView>
        implements EraseDataSettingsView {

    /**
     * Carries both arguments so a replay calls the view exactly as the presenter did; the tag
     * setEraseDataChecked is what AddToEndSingleStrategy uses to drop an older copy of this
     * command.
     */
    public class SetEraseDataCheckedCommand extends ViewCommand<EraseDataSettingsView> {
        public final boolean isChecked;
        public final boolean instantly;

        SetEraseDataCheckedCommand(boolean isChecked, boolean instantly) {
            super("setEraseDataChecked", AddToEndSingleStrategy.class);

            this.isChecked = isChecked;
            this.instantly = instantly;
        }

        @Override
        public void apply(EraseDataSettingsView mvpView) {
            mvpView.setEraseDataChecked(isChecked, instantly);
        }
    }

    public class OpenPinInputCommand extends ViewCommand<EraseDataSettingsView> {
        OpenPinInputCommand() {
            super("openPinInput", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EraseDataSettingsView mvpView) {
            mvpView.openPinInput();
        }
    }

    public class CloseScreenCommand extends ViewCommand<EraseDataSettingsView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EraseDataSettingsView mvpView) {
            mvpView.closeScreen();
        }
    }

    @Override
    public void setEraseDataChecked(boolean isChecked, boolean instantly) {
        SetEraseDataCheckedCommand command = new SetEraseDataCheckedCommand(isChecked, instantly);
        // Queued before the view check, so a call made while no view is attached is not lost but
        // applied when one attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EraseDataSettingsView view : views) {
            view.setEraseDataChecked(isChecked, instantly);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPinInput() {
        OpenPinInputCommand command = new OpenPinInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EraseDataSettingsView view : views) {
            view.openPinInput();
        }

        // afterApply removes a OneExecutionStateStrategy command, so the PIN input opens once and
        // is not replayed to a recreated screen.
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EraseDataSettingsView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }
}
