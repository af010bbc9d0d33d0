/*
 * Sits between the presenter and any attached PhotoDetailView, recording each call as a command in
 * the Moxy queue and passing it straight to every attached view. Commands fall into three kinds by
 * strategy. One-time events (errors, messages, saved, opened, deleted, loading changes, video
 * state updates) wait for a view and are then dropped. State commands grouped by the delete_state,
 * video_state and prepare_state tags are replaced by newer ones. The removed event is never
 * stored. Every method queues first, returns if no view is attached, delivers, then calls
 * afterApply.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records the PhotoDetailView commands and replays the kept ones to a view that attaches later.
 */
public class PhotoDetailViewState extends MvpViewState<PhotoDetailView> implements PhotoDetailView {

    /**
     * Under OneExecutionStateStrategy, an error raised while no view is attached waits in the
     * queue, is shown once on the next attach, and is then removed.
     */
    public class ShowErrorCommand extends ViewCommand<PhotoDetailView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * Saved, opened and deleted results are one-time events like errors. Each call adds its own
     * entry, so saving twice while detached replays both in order.
     */
    public class ShowPhotoSavedCommand extends ViewCommand<PhotoDetailView> {
        public final PhotoElement photoElement;

        ShowPhotoSavedCommand(PhotoElement photoElement) {
            super("showPhotoSaved", OneExecutionStateStrategy.class);

            this.photoElement = photoElement;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPhotoSaved(photoElement);
        }
    }

    public class ShowPhotoOpenedCommand extends ViewCommand<PhotoDetailView> {
        public final PhotoElement photoElement;

        ShowPhotoOpenedCommand(PhotoElement photoElement) {
            super("showPhotoOpened", OneExecutionStateStrategy.class);

            this.photoElement = photoElement;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPhotoOpened(photoElement);
        }
    }

    /**
     * SkipStrategy never stores the command: a removal reported while no view is attached is lost,
     * and a later view will not hear of it.
     */
    public class ShowPhotoRemovedCommand extends ViewCommand<PhotoDetailView> {
        public final PhotoElement photoElement;

        ShowPhotoRemovedCommand(PhotoElement photoElement) {
            super("showPhotoRemoved", SkipStrategy.class);

            this.photoElement = photoElement;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPhotoRemoved(photoElement);
        }
    }

    public class ShowPhotoDeletedCommand extends ViewCommand<PhotoDetailView> {
        public final PhotoElement photoElement;

        ShowPhotoDeletedCommand(PhotoElement photoElement) {
            super("showPhotoDeleted", OneExecutionStateStrategy.class);

            this.photoElement = photoElement;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPhotoDeleted(photoElement);
        }
    }

    /**
     * hideLoading and showLoading have separate tags and are each queued once. Calling showLoading
     * then hideLoading while detached replays both, in that order, leaving the loader hidden.
     */
    public class HideLoadingCommand extends ViewCommand<PhotoDetailView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PhotoDetailView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Enabled and disabled share delete_state under AddToEndSingleTagStrategy, so only the most
     * recent of the two is kept and replayed.
     */
    public class ShowDeleteEnabledCommand extends ViewCommand<PhotoDetailView> {
        ShowDeleteEnabledCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showDeleteEnabled();
        }
    }

    public class ShowDeleteDisabledCommand extends ViewCommand<PhotoDetailView> {
        ShowDeleteDisabledCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showDeleteDisabled();
        }
    }

    /**
     * The tag-strategy video_state commands (video photo, reset, started, finished) remove every
     * kept command tagged video_state, including showVideo and showVideoHidden entries.
     */
    public class ShowVideoPhotoCommand extends ViewCommand<PhotoDetailView> {
        public final PhotoElement photoElement;

        ShowVideoPhotoCommand(PhotoElement photoElement) {
            super("video_state", AddToEndSingleTagStrategy.class);

            this.photoElement = photoElement;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showVideoPhoto(photoElement);
        }
    }

    /**
     * AddToEndSingleStrategy removes earlier commands of the same class, not the same tag. After
     * showVideoStarted then showVideo(d), both stay and replay in that order, and a second
     * showVideo replaces only the first showVideo.
     */
    public class ShowVideoCommand extends ViewCommand<PhotoDetailView> {
        public final ErrorCommand videoData;

        ShowVideoCommand(ErrorCommand videoData) {
            super("video_state", AddToEndSingleStrategy.class);

            this.videoData = videoData;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showVideo(videoData);
        }
    }

    /**
     * Takes the same ErrorCommand type as showVideo, but as a one-time event under its own tag,
     * outside the video_state group.
     */
    public class ShowVideoStateCommand extends ViewCommand<PhotoDetailView> {
        public final ErrorCommand videoData;

        ShowVideoStateCommand(ErrorCommand videoData) {
            super("showVideoState", OneExecutionStateStrategy.class);

            this.videoData = videoData;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showVideoState(videoData);
        }
    }

    public class ShowVideoStateResetCommand extends ViewCommand<PhotoDetailView> {
        ShowVideoStateResetCommand() {
            super("video_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showVideoStateReset();
        }
    }

    /**
     * Hidden uses the same class-based replacement as showVideo. It replaces an earlier hidden
     * command but leaves started, finished or showVideo entries queued.
     */
    public class ShowVideoHiddenCommand extends ViewCommand<PhotoDetailView> {
        ShowVideoHiddenCommand() {
            super("video_state", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showVideoHidden();
        }
    }

    public class ShowVideoStartedCommand extends ViewCommand<PhotoDetailView> {
        ShowVideoStartedCommand() {
            super("video_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showVideoStarted();
        }
    }

    /**
     * Finished replaces whatever video_state commands are kept: started, showVideo, then finished
     * leaves only finished to replay.
     */
    public class ShowVideoFinishedCommand extends ViewCommand<PhotoDetailView> {
        ShowVideoFinishedCommand() {
            super("video_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showVideoFinished();
        }
    }

    /**
     * Started, progress and finished share prepare_state, so each replaces the others and a
     * reattached view sees just the latest stage.
     */
    public class ShowPrepareStartedCommand extends ViewCommand<PhotoDetailView> {
        ShowPrepareStartedCommand() {
            super("prepare_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPrepareStarted();
        }
    }

    public class ShowPrepareProgressCommand extends ViewCommand<PhotoDetailView> {
        /**
         * Only the last progress value survives in the queue: after updates p1, p2, p3 while
         * detached, a new view receives p3 alone.
         */
        public final FileProgress fileProgress;

        ShowPrepareProgressCommand(FileProgress fileProgress) {
            super("prepare_state", AddToEndSingleTagStrategy.class);

            this.fileProgress = fileProgress;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPrepareProgress(fileProgress);
        }
    }

    public class ShowPrepareFinishedCommand extends ViewCommand<PhotoDetailView> {
        ShowPrepareFinishedCommand() {
            super("prepare_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPrepareFinished();
        }
    }

    /**
     * Gets the same one-time delivery as showError but under a separate tag, and neither replaces
     * the other.
     */
    public class ShowMessageCommand extends ViewCommand<PhotoDetailView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        // Queued before the view check so that a view attaching later still gets the pending
        // error.
        viewCommands.beforeApply(command);

        // The early return skips afterApply, which is what leaves one-execution commands pending
        // while no view is attached.
        if (hasNotView()) {
            return;
        }

        // All attached views get the call directly; the command object is used only for replay.
        for (PhotoDetailView view : views) {
            view.showError(message);
        }

        // afterApply lets OneExecutionStateStrategy remove the error now that the views have
        // received it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoSaved(PhotoElement photoElement) {
        ShowPhotoSavedCommand command = new ShowPhotoSavedCommand(photoElement);
        // Only this one-time entry is added; a pending opened or deleted entry stays queued.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showPhotoSaved(photoElement);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoOpened(PhotoElement photoElement) {
        ShowPhotoOpenedCommand command = new ShowPhotoOpenedCommand(photoElement);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showPhotoOpened(photoElement);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoRemoved(PhotoElement photoElement) {
        ShowPhotoRemovedCommand command = new ShowPhotoRemovedCommand(photoElement);
        // With SkipStrategy this queue step keeps nothing, so the call has an effect only when a
        // view is attached.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showPhotoRemoved(photoElement);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoDeleted(PhotoElement photoElement) {
        ShowPhotoDeletedCommand command = new ShowPhotoDeletedCommand(photoElement);
        // Like saved and opened, a delete result raised while detached is shown to the next view
        // once, then dropped from the queue.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showPhotoDeleted(photoElement);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // Queued as its own one-time entry; it does not cancel a pending showLoading entry.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // The loader is shown now on each attached view; afterApply below then removes the queued
        // entry.
        for (PhotoDetailView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteEnabled() {
        ShowDeleteEnabledCommand command = new ShowDeleteEnabledCommand();
        // Replaces any kept delete_state command before delivery, so the queue holds at most one
        // delete state.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showDeleteEnabled();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteDisabled() {
        ShowDeleteDisabledCommand command = new ShowDeleteDisabledCommand();
        // Calling showDeleteEnabled then showDeleteDisabled leaves only the disabled entry to
        // replay.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showDeleteDisabled();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoPhoto(PhotoElement photoElement) {
        ShowVideoPhotoCommand command = new ShowVideoPhotoCommand(photoElement);
        // Clears every kept video_state command, including showVideo and hidden entries, then
        // keeps this one.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showVideoPhoto(photoElement);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideo(ErrorCommand videoData) {
        ShowVideoCommand command = new ShowVideoCommand(videoData);
        // Removes only an earlier showVideo entry; tag-based video_state commands already queued
        // stay ahead of it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showVideo(videoData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoState(ErrorCommand videoData) {
        ShowVideoStateCommand command = new ShowVideoStateCommand(videoData);
        // Queued and delivered once, independent of the video_state group.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showVideoState(videoData);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoStateReset() {
        ShowVideoStateResetCommand command = new ShowVideoStateResetCommand();
        // Reset clears every kept video_state entry, so a reattached view starts from the reset
        // state alone.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showVideoStateReset();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoHidden() {
        ShowVideoHiddenCommand command = new ShowVideoHiddenCommand();
        // Removes only an earlier hidden entry and keeps the other video_state commands in place.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showVideoHidden();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoStarted() {
        ShowVideoStartedCommand command = new ShowVideoStartedCommand();
        // Started clears earlier video_state entries; a showVideo that follows is kept after it
        // rather than replacing it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showVideoStarted();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoFinished() {
        ShowVideoFinishedCommand command = new ShowVideoFinishedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showVideoFinished();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPrepareStarted() {
        ShowPrepareStartedCommand command = new ShowPrepareStartedCommand();
        // Starting a new preparation drops the previous run's finished or progress entry.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showPrepareStarted();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPrepareProgress(FileProgress fileProgress) {
        ShowPrepareProgressCommand command = new ShowPrepareProgressCommand(fileProgress);
        // Each progress update replaces the previous prepare_state entry, so frequent updates do
        // not grow the queue.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showPrepareProgress(fileProgress);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPrepareFinished() {
        ShowPrepareFinishedCommand command = new ShowPrepareFinishedCommand();
        // Replaces the last progress entry, so a view that attaches after preparing sees the
        // finished state rather than a stale progress value.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showPrepareFinished();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // Pending messages, like errors, build up while detached and are all delivered in order on
        // the next attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoDetailView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    // Names the presenter calls; each forwards to the command the view implements.

    @Override
    public void goBack() {
        hideLoading();
    }

    @Override
    public void showProgress() {
        showDeleteDisabled();
    }

    @Override
    public void showShareFileDialog(String path) {
        showError(path);
    }
}
