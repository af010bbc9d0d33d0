/*
 * Sits between the start-screen presenter and its views. Each of the four view calls is wrapped in
 * a command object, recorded in the inherited command queue, then applied to every attached view.
 * All four commands use the one-execution strategy: a command issued while no view is attached
 * waits in the queue, reaches the next view that attaches once, and is then dropped.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the StartScreenView commands and replays the kept ones to a view that attaches later.
 */
public class StartScreenViewState extends MvpViewState<StartScreenView> implements StartScreenView {

    public class ShowPinPadCommand extends ViewCommand<StartScreenView> {
        ShowPinPadCommand() {
            // The name tags the command in the queue. Under this strategy the command leaves the
            // queue once a view has run it.
            super("showPinPad", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartScreenView mvpView) {
            mvpView.showPinPad();
        }
    }

    public class OpenPromoteScreenCommand extends ViewCommand<StartScreenView> {
        OpenPromoteScreenCommand() {
            super("openPromoteScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartScreenView mvpView) {
            mvpView.openPromoteScreen();
        }
    }

    public class OpenMainScreenCommand extends ViewCommand<StartScreenView> {
        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartScreenView mvpView) {
            mvpView.openMainScreen();
        }
    }

    public class ShowErrorCommand extends ViewCommand<StartScreenView> {
        /**
         * The error is stored on the command so that a view attaching later receives the same
         * object the presenter passed.
         */
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(StartScreenView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showPinPad() {
        ShowPinPadCommand command = new ShowPinPadCommand();
        // Records the command before any view sees it, so it is not lost when no view is attached.
        viewCommands.beforeApply(command);

        // With no view, return before afterApply. The command stays queued, and its apply()
        // delivers it when a view attaches instead of it being dropped.
        if (hasNotView()) {
            return;
        }

        for (StartScreenView view : views) {
            view.showPinPad();
        }

        // Lets the strategy remove the command now that every attached view ran it, so a view
        // attaching later does not run it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void openPromoteScreen() {
        OpenPromoteScreenCommand command = new OpenPromoteScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StartScreenView view : views) {
            view.openPromoteScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StartScreenView view : views) {
            view.openMainScreen();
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

        for (StartScreenView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }
}
