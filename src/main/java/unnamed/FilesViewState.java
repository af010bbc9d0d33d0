/*
 * Buffers and forwards the FilesView calls: each method builds a command, lets the command queue
 * apply its strategy, then calls every attached view. The item list and save-button state use
 * AddToEndSingleStrategy, so only the newest of each is replayed to a view that attaches later.
 * Errors and the camera permission request use OneExecutionStateStrategy, so each reaches a view
 * at most once.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the FilesView commands and replays the kept ones to a view that attaches later.
 */
public class FilesViewState extends MvpViewState<FilesView> implements FilesView {

    public class ShowItemsCommand extends ViewCommand<FilesView> {
        public final List<BurglarInfo> items;

        ShowItemsCommand(List<BurglarInfo> items) {
            super("showItems", AddToEndSingleStrategy.class);

            this.items = items;
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class SetSaveButtonEnabledCommand extends ViewCommand<FilesView> {
        public final boolean isEnabled;

        SetSaveButtonEnabledCommand(boolean isEnabled) {
            super("setSaveButtonEnabled", AddToEndSingleStrategy.class);

            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.setSaveButtonEnabled(isEnabled);
        }
    }

    public class ShowErrorCommand extends ViewCommand<FilesView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            // With OneExecutionStateStrategy the error stays queued only until a view has shown
            // it; afterApply then removes it, so a reattached view does not show it again.
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.showError(error);
        }
    }

    public class RequestCameraPermissionCommand extends ViewCommand<FilesView> {
        RequestCameraPermissionCommand() {
            super("requestCameraPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.requestCameraPermission();
        }
    }

    @Override
    public void showItems(List<BurglarInfo> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the item list stays queued and is replayed when a
        // view attaches.
        if (hasNotView()) {
            return;
        }

        for (FilesView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSaveButtonEnabled(boolean isEnabled) {
        SetSaveButtonEnabledCommand command = new SetSaveButtonEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FilesView view : views) {
            view.setSaveButtonEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(ErrorCommand error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        // An error raised while no view is attached waits in the queue and is shown once, on the
        // next attach.
        if (hasNotView()) {
            return;
        }

        for (FilesView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void requestCameraPermission() {
        RequestCameraPermissionCommand command = new RequestCameraPermissionCommand();
        viewCommands.beforeApply(command);

        // A permission request made with no view attached is not lost; it fires when the next view
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (FilesView view : views) {
            view.requestCameraPermission();
        }

        viewCommands.afterApply(command);
    }

    // Names the presenter calls; each forwards to the command the view implements.

    @Override
    public void showBurglarInfoList(List<BurglarInfo> items) {
        // Delegating keeps the queued command tagged showItems, so replay calls showItems on the
        // view.
        showItems(items);
    }

    @Override
    public void showBurglarPhotoEnabled(boolean isEnabled) {
        // Both names share one AddToEndSingle slot for the enabled flag, whichever one the
        // presenter calls.
        setSaveButtonEnabled(isEnabled);
    }
}
