/*
 * Each PhotoListView call on this class is wrapped in a ViewCommand, and the command's strategy
 * decides whether Moxy's command queue keeps it for replay to a view that attaches later. Every
 * method follows the same three steps: beforeApply lets the strategy update the queue, the call is
 * forwarded to each attached view, and afterApply lets the strategy drop commands that must run
 * only once. With no view attached, a method returns after beforeApply, so a queued command waits
 * for the next view while a SkipStrategy command is lost. Commands sharing one tag ("photo_state",
 * "prepare_state", "delete_state") replace each other in the queue.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the PhotoListView commands and replays the kept ones to a view that attaches later.
 */
public class PhotoListViewState extends MvpViewState<PhotoListView> implements PhotoListView {

    /**
     * OneExecutionStateStrategy: queued until it has been applied to a view, then removed, so a
     * showLoading made with no view attached is shown once when a view attaches, but not again on
     * later attaches.
     */
    public class ShowLoadingCommand extends ViewCommand<PhotoListView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Same strategy as ShowLoadingCommand but a separate queue entry, so a showLoading followed by
     * a hideProgress made while detached are both replayed, in that order.
     */
    public class HideProgressCommand extends ViewCommand<PhotoListView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier ShowTitleCommand before appending this one; after
     * showTitle("A") and then showTitle("B"), only "B" is replayed, and it is replayed on every
     * attach.
     */
    public class ShowTitleCommand extends ViewCommand<PhotoListView> {
        /**
         * Stored so that a replay passes the same title the presenter gave.
         */
        public final String title;

        ShowTitleCommand(String title) {
            super("showTitle", AddToEndSingleStrategy.class);

            this.title = title;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showTitle(title);
        }
    }

    /**
     * Shares the "photo_state" tag with ShowPhotoErrorCommand and ShowPhotoAddedCommand, and
     * AddToEndSingleTagStrategy removes any queued command with that tag. For example,
     * showPhotoError(p) followed by showEmptyState() leaves only the empty state queued.
     */
    public class ShowEmptyStateCommand extends ViewCommand<PhotoListView> {
        ShowEmptyStateCommand() {
            super("photo_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class ShowPhotoErrorCommand extends ViewCommand<PhotoListView> {
        public final PhotoElement photo;

        ShowPhotoErrorCommand(PhotoElement photo) {
            super("photo_state", AddToEndSingleTagStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showPhotoError(photo);
        }
    }

    public class ShowPhotoAddedCommand extends ViewCommand<PhotoListView> {
        /**
         * Typed ErrorCommand despite the field name; it is held so that a replay receives the same
         * object.
         */
        public final ErrorCommand photo;

        ShowPhotoAddedCommand(ErrorCommand photo) {
            super("photo_state", AddToEndSingleTagStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showPhotoAdded(photo);
        }
    }

    /**
     * ShowPrepareProgressCommand, ShowPrepareFolderCommand and HidePrepareProgressCommand share
     * "prepare_state", so the queue holds at most one of them. After a hide, a newly attached view
     * gets only the hide and no stale progress.
     */
    public class ShowPrepareProgressCommand extends ViewCommand<PhotoListView> {
        ShowPrepareProgressCommand() {
            super("prepare_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showPrepareProgress();
        }
    }

    public class ShowPrepareFolderCommand extends ViewCommand<PhotoListView> {
        /**
         * The last FileProgress passed in; each new prepare_state call discards the queued one, so
         * only the latest progress value is replayed.
         */
        public final FileProgress photo;

        ShowPrepareFolderCommand(FileProgress photo) {
            super("prepare_state", AddToEndSingleTagStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showPrepareFolder(photo);
        }
    }

    public class HidePrepareProgressCommand extends ViewCommand<PhotoListView> {
        HidePrepareProgressCommand() {
            super("prepare_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.hidePrepareProgress();
        }
    }

    /**
     * ShowDeleteProgressCommand and HideDeleteProgressCommand share "delete_state"; a view
     * attached after the hide sees only the hide.
     */
    public class ShowDeleteProgressCommand extends ViewCommand<PhotoListView> {
        ShowDeleteProgressCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showDeleteProgress();
        }
    }

    public class HideDeleteProgressCommand extends ViewCommand<PhotoListView> {
        HideDeleteProgressCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.hideDeleteProgress();
        }
    }

    /**
     * Runs once; a details request made while detached opens on the next attach and is not
     * repeated on later attaches.
     */
    public class ShowPhotoDetailsCommand extends ViewCommand<PhotoListView> {
        public final ErrorCommand photo;

        ShowPhotoDetailsCommand(ErrorCommand photo) {
            super("showPhotoDetails", OneExecutionStateStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showPhotoDetails(photo);
        }
    }

    public class ShowDeleteResultCommand extends ViewCommand<PhotoListView> {
        public final PhotoElement photo;

        ShowDeleteResultCommand(PhotoElement photo) {
            super("showDeleteResult", OneExecutionStateStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showDeleteResult(photo);
        }
    }

    /**
     * Holds the list reference as passed, so a replay reads whatever the list contains at replay
     * time.
     */
    public class ShowShareFilesDialogCommand extends ViewCommand<PhotoListView> {
        public final List<String> options;

        ShowShareFilesDialogCommand(List<String> options) {
            super("showShareFilesDialog", OneExecutionStateStrategy.class);

            this.options = options;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showShareFilesDialog(options);
        }
    }

    /**
     * SkipStrategy never puts this command in the queue, so it reaches only views attached at the
     * moment of the call and is never replayed.
     */
    public class ShowSkippedErrorCommand extends ViewCommand<PhotoListView> {
        public final PhotoElement photo;

        ShowSkippedErrorCommand(PhotoElement photo) {
            super("showSkippedError", SkipStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showSkippedError(photo);
        }
    }

    /**
     * The delete, load and delete-result commands each use their own tag with
     * OneExecutionStateStrategy, so none of them displaces another; each queued one is delivered
     * once.
     */
    public class ShowDeleteErrorCommand extends ViewCommand<PhotoListView> {
        public final PhotoElement photo;

        ShowDeleteErrorCommand(PhotoElement photo) {
            super("showDeleteError", OneExecutionStateStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showDeleteError(photo);
        }
    }

    public class ShowLoadErrorCommand extends ViewCommand<PhotoListView> {
        public final PhotoElement photo;

        ShowLoadErrorCommand(PhotoElement photo) {
            super("showLoadError", OneExecutionStateStrategy.class);

            this.photo = photo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showLoadError(photo);
        }
    }

    /**
     * A goBack requested while no view is attached is queued and runs when the next view attaches,
     * then is dropped.
     */
    public class GoBackCommand extends ViewCommand<PhotoListView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.goBack();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Must run before the hasNotView check, so the strategy queues the command even when no
        // view is attached yet.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, so a OneExecutionStateStrategy command stays
        // queued until a view attaches and it is applied there.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call, not just the first.
        for (PhotoListView view : views) {
            view.showLoading();
        }

        // For OneExecutionStateStrategy this removes the command that was just delivered; without
        // this call it would be replayed on every later attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTitle(String title) {
        // Replaces any queued title before delivery, so the queue never holds two titles.
        ShowTitleCommand command = new ShowTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showTitle(title);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoError(PhotoElement photo) {
        // beforeApply first removes whichever "photo_state" command is queued (empty, error or
        // added), then queues this error.
        ShowPhotoErrorCommand command = new ShowPhotoErrorCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showPhotoError(photo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoAdded(ErrorCommand photo) {
        // Same tag as showPhotoError and showEmptyState, so an added notice replaces a queued
        // error or empty state.
        ShowPhotoAddedCommand command = new ShowPhotoAddedCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showPhotoAdded(photo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPrepareProgress() {
        ShowPrepareProgressCommand command = new ShowPrepareProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showPrepareProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPrepareFolder(FileProgress photo) {
        // Each progress update replaces the previous prepare_state entry instead of growing the
        // queue.
        ShowPrepareFolderCommand command = new ShowPrepareFolderCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showPrepareFolder(photo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hidePrepareProgress() {
        // Clears any queued prepare progress or folder command by replacing it, so the queue keeps
        // the hide as the last prepare state.
        HidePrepareProgressCommand command = new HidePrepareProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.hidePrepareProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteProgress() {
        ShowDeleteProgressCommand command = new ShowDeleteProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showDeleteProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideDeleteProgress() {
        // Replaces a queued showDeleteProgress, so a view attached after deletion finishes does
        // not show the progress.
        HideDeleteProgressCommand command = new HideDeleteProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.hideDeleteProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoDetails(ErrorCommand photo) {
        ShowPhotoDetailsCommand command = new ShowPhotoDetailsCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showPhotoDetails(photo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteResult(PhotoElement photo) {
        ShowDeleteResultCommand command = new ShowDeleteResultCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showDeleteResult(photo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showShareFilesDialog(List<String> options) {
        // Delivered once; with no view attached the dialog opens on the next attach.
        ShowShareFilesDialogCommand command = new ShowShareFilesDialogCommand(options);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showShareFilesDialog(options);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSkippedError(PhotoElement photo) {
        // Under SkipStrategy, beforeApply queues nothing, so if no view is attached the early
        // return discards this error entirely.
        ShowSkippedErrorCommand command = new ShowSkippedErrorCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showSkippedError(photo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteError(PhotoElement photo) {
        ShowDeleteErrorCommand command = new ShowDeleteErrorCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showDeleteError(photo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadError(PhotoElement photo) {
        ShowLoadErrorCommand command = new ShowLoadErrorCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.showLoadError(photo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        // The final command in the queue order it was issued; any queued commands before it are
        // replayed first on attach.
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(command);
    }
}
