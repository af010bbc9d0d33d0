/*
 * Stands between a presenter and its LockDelayView screens. Each call becomes a command object
 * passed through viewCommands, which keeps or drops it by the strategy named in its constructor,
 * and is then run on every attached view. showProgress, showPage and setButtonEnabled keep only
 * their latest command per tag, which is replayed to views that attach later. showMessage is
 * delivered once and is not replayed.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the LockDelayView commands and replays the kept ones to a view that attaches later.
 */
public class LockDelayViewState extends MvpViewState<LockDelayView> implements LockDelayView {

    public class ShowProgressCommand extends ViewCommand<LockDelayView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            // AddToEndSingleStrategy matches on this tag string, so a new showProgress replaces
            // the older one in the queue.
            super("showProgress", AddToEndSingleStrategy.class);

            this.isVisible = isVisible;
        }

        @Override
        public void apply(LockDelayView mvpView) {
            mvpView.showProgress(isVisible);
        }
    }

    public class ShowPageCommand extends ViewCommand<LockDelayView> {
        public final int index;

        ShowPageCommand(int index) {
            super("showPage", AddToEndSingleStrategy.class);

            this.index = index;
        }

        @Override
        public void apply(LockDelayView mvpView) {
            mvpView.showPage(index);
        }
    }

    public class ShowMessageCommand extends ViewCommand<LockDelayView> {
        public final ErrorCommand message;

        ShowMessageCommand(ErrorCommand message) {
            // With OneExecutionStateStrategy the command stays queued until a view has run it and
            // is then dropped, so a message raised while no view is attached shows once on the
            // next attach.
            super("showMessage", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(LockDelayView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class SetButtonEnabledCommand extends ViewCommand<LockDelayView> {
        public final boolean isEnabled;

        SetButtonEnabledCommand(boolean isEnabled) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);

            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(LockDelayView mvpView) {
            mvpView.setButtonEnabled(isEnabled);
        }
    }

    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        // beforeApply runs before the view check, so the command is kept for replay even when no
        // view is attached.
        viewCommands.beforeApply(command);

        // With no view, afterApply is skipped and commands stay queued as their strategy's
        // beforeApply left them.
        if (hasNotView()) {
            return;
        }

        for (LockDelayView view : views) {
            view.showProgress(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPage(int index) {
        ShowPageCommand command = new ShowPageCommand(index);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LockDelayView view : views) {
            view.showPage(index);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(ErrorCommand message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LockDelayView view : views) {
            view.showMessage(message);
        }

        // Here OneExecutionStateStrategy removes the message from the queue, because every
        // attached view has now shown it.
        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonEnabled(boolean isEnabled) {
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LockDelayView view : views) {
            view.setButtonEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }
}
