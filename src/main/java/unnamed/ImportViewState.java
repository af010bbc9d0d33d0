/*
 * Sits between the presenter and any attached ImportView. Each interface method wraps its
 * arguments in a command and lets viewCommands apply that command's strategy to the stored queue.
 * It then forwards the call to every view in views and lets the strategy update the queue again.
 * Commands kept in the queue are replayed in order to a view that attaches later, so the strategy
 * and tag given to each constructor decide what a recreated screen sees. Tagged commands sharing a
 * tag replace each other, so each of the save, loading, delete, edit mode and import tags holds at
 * most one state.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the ImportView commands and replays the kept ones to a view that attaches later.
 */
public class ImportViewState extends MvpViewState<ImportView> implements ImportView {

    /**
     * One-shot: OneExecutionStateStrategy queues the command in beforeApply and drops it in
     * afterApply. The crop screen therefore opens once, either now or on the next attach if no
     * view was present.
     */
    public class ShowCropScreenCommand extends ViewCommand<ImportView> {
        public final String path;

        ShowCropScreenCommand(String path) {
            super("showCropScreen", OneExecutionStateStrategy.class);

            // The path is kept on the command so a delayed delivery calls the view with the same
            // string the presenter passed.
            this.path = path;
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showCropScreen(path);
        }
    }

    /**
     * Also one-shot; the flag travels with the command so a view attaching late still receives the
     * same cardDeleted value.
     */
    public class FinishScreenCommand extends ViewCommand<ImportView> {
        public final boolean cardDeleted;

        FinishScreenCommand(boolean cardDeleted) {
            super("finishScreen", OneExecutionStateStrategy.class);

            this.cardDeleted = cardDeleted;
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.finishScreen(cardDeleted);
        }
    }

    /**
     * One-shot like the crop screen; the command holds the DiscountCard reference, so a delayed
     * delivery shows that object as it is at replay time.
     */
    public class ShowPhotoCommand extends ViewCommand<ImportView> {
        public final DiscountCard photo;

        ShowPhotoCommand(DiscountCard photo) {
            super("showPhoto", OneExecutionStateStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showPhoto(photo);
        }
    }

    /**
     * Shares import_photo_state with ShowImportedCommand, so the queue keeps only whichever of the
     * two came last. A re-attached view sees the final import state, not the progress history.
     */
    public class OnImportFinishedCommand extends ViewCommand<ImportView> {
        OnImportFinishedCommand() {
            super("import_photo_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.onImportFinished();
        }
    }

    /**
     * One-shot: focus is requested once and not replayed after it has reached a view.
     */
    public class FocusNameCommand extends ViewCommand<ImportView> {
        FocusNameCommand() {
            super("focusName", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.focusName();
        }
    }

    /**
     * With ShowDeletingCommand it forms the delete_state pair. Issuing this removes a queued
     * ShowDeletingCommand, so a recreated view is not left showing deletion in progress.
     */
    public class HideDeletingCommand extends ViewCommand<ImportView> {
        HideDeletingCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.hideDeleting();
        }
    }

    /**
     * save_state is shared by this, ShowSavingCommand and ShowSaveErrorCommand; the newest
     * replaces the others, so replay restores exactly one of saving, saved or failed.
     */
    public class OnSaveFinishedCommand extends ViewCommand<ImportView> {
        OnSaveFinishedCommand() {
            super("save_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.onSaveFinished();
        }
    }

    public class ShowSavingCommand extends ViewCommand<ImportView> {
        ShowSavingCommand() {
            super("save_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showSaving();
        }
    }

    /**
     * One of three loading_state commands with ShowLoadingCommand and ShowLoadingErrorCommand. The
     * latest one wins and keeps the DiscountCard it was given for replay.
     */
    public class ShowLoadingItemCommand extends ViewCommand<ImportView> {
        public final DiscountCard photoDescription;

        ShowLoadingItemCommand(DiscountCard photoDescription) {
            super("loading_state", AddToEndSingleTagStrategy.class);

            this.photoDescription = photoDescription;
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showLoadingItem(photoDescription);
        }
    }

    /**
     * Because it uses the save_state tag, a later showSaving or onSaveFinished clears this error
     * from the queue, and a recreated view shows it again only while it is the newest save
     * command.
     */
    public class ShowSaveErrorCommand extends ViewCommand<ImportView> {
        public final ErrorCommand error;

        ShowSaveErrorCommand(ErrorCommand error) {
            super("save_state", AddToEndSingleTagStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showSaveError(error);
        }
    }

    /**
     * Unlike the save and loading errors, this error is one-shot with its own tag, so it is shown
     * once and not restored after it has reached a view.
     */
    public class ShowGeneralErrorCommand extends ViewCommand<ImportView> {
        public final ErrorCommand error;

        ShowGeneralErrorCommand(ErrorCommand error) {
            super("showGeneralError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showGeneralError(error);
        }
    }

    /**
     * AddToEndSingleStrategy matches by command class rather than tag: a new success command
     * removes the earlier one and goes to the end. It is then replayed on every attach while it
     * stays queued.
     */
    public class ShowSuccessCommand extends ViewCommand<ImportView> {
        ShowSuccessCommand() {
            super("showSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showSuccess();
        }
    }

    public class ShowDeletingCommand extends ViewCommand<ImportView> {
        ShowDeletingCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showDeleting();
        }
    }

    /**
     * SkipStrategy never stores the command, so the menu is shown only to views attached at the
     * moment of the call and is lost otherwise.
     */
    public class ShowImportPhotoMenuCommand extends ViewCommand<ImportView> {
        ShowImportPhotoMenuCommand() {
            super("showImportPhotoMenu", SkipStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showImportPhotoMenu();
        }
    }

    /**
     * Enter and exit share edit_mode_state, so the queue holds whichever came last and a recreated
     * view is put back into the matching mode.
     */
    public class EnterEditModeCommand extends ViewCommand<ImportView> {
        EnterEditModeCommand() {
            super("edit_mode_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.enterEditMode();
        }
    }

    public class ExitEditModeCommand extends ViewCommand<ImportView> {
        ExitEditModeCommand() {
            super("edit_mode_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.exitEditMode();
        }
    }

    /**
     * One-shot, so the confirmation reappears after recreation only if it never reached a view.
     */
    public class ShowDeletePhotoConfirmationCommand extends ViewCommand<ImportView> {
        ShowDeletePhotoConfirmationCommand() {
            super("showDeletePhotoConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showDeletePhotoConfirmation();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ImportView> {
        ShowLoadingCommand() {
            super("loading_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Shares loading_state, so a later showLoading or showLoadingItem removes this error from the
     * queue before it can be replayed.
     */
    public class ShowLoadingErrorCommand extends ViewCommand<ImportView> {
        public final ErrorCommand error;

        ShowLoadingErrorCommand(ErrorCommand error) {
            super("loading_state", AddToEndSingleTagStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showLoadingError(error);
        }
    }

    /**
     * Sharing import_photo_state with OnImportFinishedCommand, each progress update replaces the
     * last queued one, so the queue never grows with progress steps.
     */
    public class ShowImportedCommand extends ViewCommand<ImportView> {
        public final FileProgress filesProgress;

        ShowImportedCommand(FileProgress filesProgress) {
            super("import_photo_state", AddToEndSingleTagStrategy.class);

            this.filesProgress = filesProgress;
        }

        @Override
        public void apply(ImportView mvpView) {
            mvpView.showImported(filesProgress);
        }
    }

    @Override
    public void showCropScreen(String path) {
        ShowCropScreenCommand command = new ShowCropScreenCommand(path);
        // beforeApply runs before the view check so the command is queued even when no view is
        // attached; replay on attach depends on that order.
        viewCommands.beforeApply(command);

        // With no view, afterApply is skipped; for this one-shot command that leaves it queued for
        // the next attach instead of dropping it.
        if (hasNotView()) {
            return;
        }

        // views may hold more than one attached view, and each receives the same call with the
        // same path.
        for (ImportView view : views) {
            view.showCropScreen(path);
        }

        // afterApply removes this one-shot command from the queue now that the attached views have
        // run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void finishScreen(boolean cardDeleted) {
        FinishScreenCommand command = new FinishScreenCommand(cardDeleted);
        // Queued first for the same reason as in showCropScreen: without a view the finish call
        // must wait in the queue.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.finishScreen(cardDeleted);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhoto(DiscountCard photo) {
        ShowPhotoCommand command = new ShowPhotoCommand(photo);
        // The DiscountCard reference is stored before delivery, so with no view the command waits
        // with that same object.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showPhoto(photo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onImportFinished() {
        OnImportFinishedCommand command = new OnImportFinishedCommand();
        // For this tagged strategy beforeApply first removes any queued command tagged
        // import_photo_state, then appends this one.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.onImportFinished();
        }

        // For a tagged command afterApply leaves it queued, so it is replayed to each later view
        // until a command with the same tag replaces it.
        viewCommands.afterApply(command);
    }

    @Override
    public void focusName() {
        FocusNameCommand command = new FocusNameCommand();
        // Queued even without a view, so a focus request made before attach is carried out once
        // the view appears.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.focusName();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideDeleting() {
        HideDeletingCommand command = new HideDeletingCommand();
        // Removing the queued ShowDeletingCommand happens here, before the view check, so even
        // with no view the stale deleting state is gone.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.hideDeleting();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onSaveFinished() {
        OnSaveFinishedCommand command = new OnSaveFinishedCommand();
        // Replaces whatever save_state command was queued, so a completed save overrides a pending
        // saving indicator on replay.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.onSaveFinished();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSaving() {
        ShowSavingCommand command = new ShowSavingCommand();
        // Replaces a queued save error or finished command, so a new save attempt shows as in
        // progress after recreation.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showSaving();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingItem(DiscountCard photoDescription) {
        ShowLoadingItemCommand command = new ShowLoadingItemCommand(photoDescription);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showLoadingItem(photoDescription);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSaveError(ErrorCommand error) {
        ShowSaveErrorCommand command = new ShowSaveErrorCommand(error);
        // The error goes into the queue in place of any earlier save_state command and stays there
        // after delivery.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showSaveError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showGeneralError(ErrorCommand error) {
        ShowGeneralErrorCommand command = new ShowGeneralErrorCommand(error);
        // Queued one-shot: delivered to attached views now, or held until the next attach and then
        // removed.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showGeneralError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess() {
        ShowSuccessCommand command = new ShowSuccessCommand();
        // AddToEndSingleStrategy removes any earlier ShowSuccessCommand here before queueing this
        // one, so at most one is ever stored.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleting() {
        ShowDeletingCommand command = new ShowDeletingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showDeleting();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showImportPhotoMenu() {
        ShowImportPhotoMenuCommand command = new ShowImportPhotoMenuCommand();
        // beforeApply stores nothing for SkipStrategy, so the early return below discards the call
        // entirely.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showImportPhotoMenu();
        }

        // afterApply is also a no-op for SkipStrategy; the command never lives in the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void enterEditMode() {
        EnterEditModeCommand command = new EnterEditModeCommand();
        // Removes a queued ExitEditModeCommand before appending, so edit mode survives recreation.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.enterEditMode();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void exitEditMode() {
        ExitEditModeCommand command = new ExitEditModeCommand();
        // Removes a queued EnterEditModeCommand, so a recreated view is restored out of edit mode.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.exitEditMode();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeletePhotoConfirmation() {
        ShowDeletePhotoConfirmationCommand command = new ShowDeletePhotoConfirmationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showDeletePhotoConfirmation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Replaces any queued loading item or loading error, so replay starts from the plain
        // loading state.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingError(ErrorCommand error) {
        ShowLoadingErrorCommand command = new ShowLoadingErrorCommand(error);
        // The error stays queued after delivery and is replayed on each attach until another
        // loading_state command arrives.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showLoadingError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showImported(FileProgress filesProgress) {
        ShowImportedCommand command = new ShowImportedCommand(filesProgress);
        // Each call with a new FileProgress replaces the previous progress or finished command; a
        // view that attaches later receives only this latest progress.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ImportView view : views) {
            view.showImported(filesProgress);
        }

        viewCommands.afterApply(command);
    }
}
