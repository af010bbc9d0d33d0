/*
 * Stands between the presenter and the attached DocumentScannerView instances. Each method wraps
 * its arguments in a command object, records it in viewCommands under the interface's strategy,
 * forwards the call to every attached view and then reports it applied. With no view attached it
 * stops after recording. Commands still queued are replayed later through each command's apply().
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the DocumentScannerView commands and replays the kept ones to a view that attaches later.
 */
public class DocumentScannerViewState extends MvpViewState<DocumentScannerView> implements DocumentScannerView {

    /**
     * The tag string passed to super is how AddToEndSingleStrategy finds and drops an earlier
     * command of the same kind, so each method keeps its own tag.
     */
    public class ShowImageCountCommand extends ViewCommand<DocumentScannerView> {
        public final int count;

        ShowImageCountCommand(int count) {
            // For example, showImageCount(1) then showImageCount(3) leaves only the count-3
            // command queued, so a view attaching afterwards is shown 3.
            super("showImageCount", AddToEndSingleStrategy.class);

            this.count = count;
        }

        @Override
        public void apply(DocumentScannerView mvpView) {
            mvpView.showImageCount(count);
        }
    }

    public class ShowProcessingCommand extends ViewCommand<DocumentScannerView> {
        public final boolean processing;

        ShowProcessingCommand(boolean processing) {
            super("showProcessing", AddToEndSingleStrategy.class);

            this.processing = processing;
        }

        @Override
        public void apply(DocumentScannerView mvpView) {
            mvpView.showProcessing(processing);
        }
    }

    /**
     * One-execution commands leave the queue once delivered, so openScannedImages reaches a view
     * once and is not replayed when a view reattaches.
     */
    public class OpenScannedImagesCommand extends ViewCommand<DocumentScannerView> {
        OpenScannedImagesCommand() {
            super("openScannedImages", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentScannerView mvpView) {
            mvpView.openScannedImages();
        }
    }

    public class CloseWithResultCommand extends ViewCommand<DocumentScannerView> {
        public final List<String> paths;

        /**
         * Keeps the same list reference the caller passed; apply() later hands that reference to
         * the view.
         */
        CloseWithResultCommand(List<String> paths) {
            super("closeWithResult", OneExecutionStateStrategy.class);

            this.paths = paths;
        }

        @Override
        public void apply(DocumentScannerView mvpView) {
            mvpView.closeWithResult(paths);
        }
    }

    public class ShowErrorCommand extends ViewCommand<DocumentScannerView> {
        public final ErrorCommand error;

        ShowErrorCommand(ErrorCommand error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(DocumentScannerView mvpView) {
            mvpView.showError(error);
        }
    }

    public class CloseScreenCommand extends ViewCommand<DocumentScannerView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentScannerView mvpView) {
            mvpView.closeScreen();
        }
    }

    @Override
    public void showImageCount(int count) {
        ShowImageCountCommand command = new ShowImageCountCommand(count);
        // Recording comes first, so the command is queued even when the early return below skips
        // delivery.
        viewCommands.beforeApply(command);

        // With no view, afterApply is skipped, so a one-execution command stays queued until a
        // view attaches and receives it.
        if (hasNotView()) {
            return;
        }

        // Each attached view is called directly with the same arguments; the command object is
        // used only for the queue.
        for (DocumentScannerView view : views) {
            view.showImageCount(count);
        }

        // Lets the strategy act on delivery; for one-execution commands this removes them from the
        // queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProcessing(boolean processing) {
        ShowProcessingCommand command = new ShowProcessingCommand(processing);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DocumentScannerView view : views) {
            view.showProcessing(processing);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openScannedImages() {
        OpenScannedImagesCommand command = new OpenScannedImagesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DocumentScannerView view : views) {
            view.openScannedImages();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeWithResult(List<String> paths) {
        CloseWithResultCommand command = new CloseWithResultCommand(paths);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DocumentScannerView view : views) {
            view.closeWithResult(paths);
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

        for (DocumentScannerView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        // closeScreen is one-execution too, so a close requested while no view is attached happens
        // once, when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (DocumentScannerView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }
}
