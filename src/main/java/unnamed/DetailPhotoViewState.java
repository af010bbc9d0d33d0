/*
 * Stands between the presenter and its views: every DetailPhotoView call becomes a ViewCommand
 * that the Moxy strategy queues, replaces or drops, and that is then applied to each attached
 * view. Each command class stores the call's arguments and a tag, so a queued command can be
 * replayed with the same values when a view attaches. Same-tag commands under
 * AddToEndSingleTagStrategy replace one another. OneExecution commands stay queued until some view
 * has run them. Skip commands reach only views attached at call time. The presenter-side names at
 * the end forward to these commands, so they inherit the tag and strategy of their target.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the DetailPhotoView commands and replays the kept ones to a view that attaches later.
 */
public class DetailPhotoViewState extends MvpViewState<DetailPhotoView> implements DetailPhotoView {

    /**
     * One command class per view method, and all of them follow this shape: the constructor fixes
     * tag and strategy, and apply replays the call on a given view.
     */
    public class ShowPrepareStateCommand extends ViewCommand<DetailPhotoView> {
        public final FileProgress progress;

        ShowPrepareStateCommand(FileProgress progress) {
            // "prepare_state" is shared by three command classes, so queuing any of them removes
            // the others. For example, showPrepareState(p) then hidePreparing() with no view
            // attached leaves only HidePreparingCommand to replay.
            super("prepare_state", AddToEndSingleTagStrategy.class);

            this.progress = progress;
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.showPrepareState(progress);
        }
    }

    public class HidePreparingCommand extends ViewCommand<DetailPhotoView> {
        HidePreparingCommand() {
            super("prepare_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.hidePreparing();
        }
    }

    public class HidePrepareCommand extends ViewCommand<DetailPhotoView> {
        HidePrepareCommand() {
            super("prepare_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.hidePrepare();
        }
    }

    public class ShowItemDetailsCommand extends ViewCommand<DetailPhotoView> {
        public final PhotoElement item;

        ShowItemDetailsCommand(PhotoElement item) {
            // For one-execution commands the tag is just the method name. The strategy keeps the
            // command until a view has received it, then removes it.
            super("showItemDetails", OneExecutionStateStrategy.class);

            // The reference is stored, not the object's state, so a later replay shows the item as
            // it is at replay time.
            this.item = item;
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.showItemDetails(item);
        }
    }

    public class ShowDeletedCommand extends ViewCommand<DetailPhotoView> {
        ShowDeletedCommand() {
            // showDeleted and clearDeleted replace each other, so after showDeleted() then
            // clearDeleted() only the clear is replayed to a new view.
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.showDeleted();
        }
    }

    public class ClearDeletedCommand extends ViewCommand<DetailPhotoView> {
        ClearDeletedCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.clearDeleted();
        }
    }

    public class ShowTagsCommand extends ViewCommand<DetailPhotoView> {
        public final List<String> tags;

        ShowTagsCommand(List<String> tags) {
            super("showTags", OneExecutionStateStrategy.class);

            // The list is stored as passed, so changes the caller makes to it afterwards appear in
            // a replay.
            this.tags = tags;
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.showTags(tags);
        }
    }

    public class ShowItemProgressCommand extends ViewCommand<DetailPhotoView> {
        public final PhotoElement item;

        ShowItemProgressCommand(PhotoElement item) {
            super("showItemProgress", OneExecutionStateStrategy.class);

            this.item = item;
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.showItemProgress(item);
        }
    }

    public class ShowPhotosCommand extends ViewCommand<DetailPhotoView> {
        ShowPhotosCommand() {
            // photo_state is shared by ShowPhotosCommand, UpdatePhotoStateCommand and
            // ShowPhotoCommand. For example, showPhotos() followed by showPhoto(info) leaves only
            // ShowPhotoCommand queued.
            super("photo_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.showPhotos();
        }
    }

    public class ShowNextItemCommand extends ViewCommand<DetailPhotoView> {
        public final PhotoElement item;

        ShowNextItemCommand(PhotoElement item) {
            // SkipStrategy never queues the command, so with no view attached the item is lost and
            // a view that attaches later never sees it.
            super("showNextItem", SkipStrategy.class);

            this.item = item;
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.showNextItem(item);
        }
    }

    public class ShowItemInfoCommand extends ViewCommand<DetailPhotoView> {
        public final PhotoElement photo;

        ShowItemInfoCommand(PhotoElement photo) {
            super("showItemInfo", OneExecutionStateStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.showItemInfo(photo);
        }
    }

    public class HideLoadingCommand extends ViewCommand<DetailPhotoView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class UpdatePhotoStateCommand extends ViewCommand<DetailPhotoView> {
        public final PhotoElement photo;
        public final boolean remove;

        UpdatePhotoStateCommand(PhotoElement photo, boolean remove) {
            // Sharing photo_state means consecutive updatePhotoState calls for different photos
            // keep only the last one (photo and remove flag) for replay.
            super("photo_state", AddToEndSingleTagStrategy.class);

            this.photo = photo;
            this.remove = remove;
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.updatePhotoState(photo, remove);
        }
    }

    public class ShowPhotoCommand extends ViewCommand<DetailPhotoView> {
        public final ErrorCommand info;

        ShowPhotoCommand(ErrorCommand info) {
            super("photo_state", AddToEndSingleTagStrategy.class);

            this.info = info;
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.showPhoto(info);
        }
    }

    public class ShowImageCommand extends ViewCommand<DetailPhotoView> {
        public final ErrorCommand imageInfo;

        ShowImageCommand(ErrorCommand imageInfo) {
            super("showImage", OneExecutionStateStrategy.class);

            this.imageInfo = imageInfo;
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.showImage(imageInfo);
        }
    }

    public class ShowSaveErrorCommand extends ViewCommand<DetailPhotoView> {
        ShowSaveErrorCommand() {
            super("showSaveError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DetailPhotoView mvpView) {
            mvpView.showSaveError();
        }
    }

    /**
     * Every interface method below follows the same four steps in the same order, and the order is
     * what gives each strategy its effect.
     */
    @Override
    public void showPrepareState(FileProgress progress) {
        ShowPrepareStateCommand command = new ShowPrepareStateCommand(progress);
        // beforeApply runs before the view check, so the strategy queues, replaces or drops the
        // command even when no view is attached.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command stays queued and is
        // delivered once when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly rather than through apply. The queued command serves
        // only views that attach later.
        for (DetailPhotoView view : views) {
            view.showPrepareState(progress);
        }

        // afterApply lets the strategy remove commands that must run once. Single-tag commands
        // stay queued for replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void hidePreparing() {
        HidePreparingCommand command = new HidePreparingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.hidePreparing();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hidePrepare() {
        HidePrepareCommand command = new HidePrepareCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.hidePrepare();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItemDetails(PhotoElement item) {
        ShowItemDetailsCommand command = new ShowItemDetailsCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.showItemDetails(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleted() {
        ShowDeletedCommand command = new ShowDeletedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.showDeleted();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearDeleted() {
        ClearDeletedCommand command = new ClearDeletedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.clearDeleted();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTags(List<String> tags) {
        ShowTagsCommand command = new ShowTagsCommand(tags);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.showTags(tags);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItemProgress(PhotoElement item) {
        ShowItemProgressCommand command = new ShowItemProgressCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.showItemProgress(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotos() {
        ShowPhotosCommand command = new ShowPhotosCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.showPhotos();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNextItem(PhotoElement item) {
        ShowNextItemCommand command = new ShowNextItemCommand(item);
        viewCommands.beforeApply(command);

        // With SkipStrategy nothing was queued, so this early return discards the call entirely.
        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.showNextItem(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItemInfo(PhotoElement photo) {
        ShowItemInfoCommand command = new ShowItemInfoCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.showItemInfo(photo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updatePhotoState(PhotoElement photo, boolean remove) {
        UpdatePhotoStateCommand command = new UpdatePhotoStateCommand(photo, remove);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.updatePhotoState(photo, remove);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhoto(ErrorCommand info) {
        ShowPhotoCommand command = new ShowPhotoCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.showPhoto(info);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showImage(ErrorCommand imageInfo) {
        ShowImageCommand command = new ShowImageCommand(imageInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.showImage(imageInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSaveError() {
        ShowSaveErrorCommand command = new ShowSaveErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DetailPhotoView view : views) {
            view.showSaveError();
        }

        viewCommands.afterApply(command);
    }

    // Names the presenter calls; each forwards to the command the view implements.

    @Override
    public void showProgress() {
        // Recorded as ShowPhotosCommand under photo_state, so it replaces any pending showPhoto or
        // updatePhotoState.
        showPhotos();
    }

    @Override
    public void showLoadError(ErrorCommand info) {
        // Queued as ShowPhotoCommand, so the error replaces any pending photo_state command and is
        // what a reattached view sees.
        showPhoto(info);
    }

    @Override
    public void showPreparing() {
        // Recorded as HidePrepareCommand under prepare_state, replacing any pending
        // showPrepareState or hidePreparing.
        hidePrepare();
    }

    @Override
    public void showDeleteProgress() {
        showDeleted();
    }

    @Override
    public void hideDeleteProgress() {
        clearDeleted();
    }

    @Override
    public void showDeleteConfirmation(PhotoElement item) {
        // Goes through showNextItem's SkipStrategy, so the confirmation reaches only views
        // attached at this moment.
        showNextItem(item);
    }

    @Override
    public void showRenameDialog(PhotoElement item) {
        // Recorded as a one-execution ShowItemDetailsCommand, so a view attaching after this call
        // still gets it once.
        showItemDetails(item);
    }

    @Override
    public void showShareFilesDialog(List<String> paths) {
        showTags(paths);
    }

    @Override
    public void showMoveScreen(PhotoElement item) {
        showItemProgress(item);
    }

    @Override
    public void showProperties(PhotoElement photo) {
        showItemInfo(photo);
    }

    @Override
    public void goBack() {
        // Recorded as a one-execution ShowSaveErrorCommand. Without a view it waits and runs once
        // on the next attach.
        showSaveError();
    }

    @Override
    public void showError(ErrorCommand error) {
        showImage(error);
    }

    @Override
    public void showPremiumRequired() {
        // Recorded as a one-execution HideLoadingCommand and not replayed after a view has
        // received it.
        hideLoading();
    }
}
