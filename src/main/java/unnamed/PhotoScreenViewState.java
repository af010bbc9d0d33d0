/*
 * Records each call made on PhotoScreenView so that views attaching later can be brought up to
 * date, and forwards it to the views attached now. Each interface method builds a matching
 * ViewCommand and hands it to viewCommands.beforeApply, whose strategy decides whether and where
 * the command is stored. It then calls the same method on each attached view and reports the
 * command through afterApply. With no view attached the method returns right after beforeApply, so
 * whatever the strategy stored waits for the next view. Commands sharing a tag under
 * AddToEndSingleTagStrategy replace one another, so only the newest of a group is kept.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

/**
 * views and viewCommands come from MvpViewState: views holds the attached views and viewCommands
 * the stored commands, which Moxy replays in list order to each view that attaches.
 */
public class PhotoScreenViewState extends MvpViewState<PhotoScreenView> implements PhotoScreenView {

    /**
     * Uses SkipStrategy, so nothing is stored: the rename dialog reaches only views attached at
     * the moment of the call, and a view attached later never sees it.
     */
    @Override
    public void showRenameFolderDialog(FolderElement folder) {
        ShowRenameFolderCommand command = new ShowRenameFolderCommand(folder);
        // beforeApply runs before the view check so the strategy can store, replace or drop the
        // command even when no view is attached to receive it.
        viewCommands.beforeApply(command);

        // An early return skips afterApply; for OneExecutionStateStrategy this is what leaves the
        // command queued for the next view, while for SkipStrategy the command is simply lost.
        if (hasNotView()) return;
        // Attached views get the call directly rather than through the command's apply, which is
        // used only when stored commands are replayed.
        for (PhotoScreenView view : views) {
            view.showRenameFolderDialog(folder);
        }

        // afterApply comes after every attached view has been called; OneExecutionStateStrategy
        // removes the command here so it is not replayed a second time, and the other strategies
        // used in this class leave the list unchanged.
        viewCommands.afterApply(command);
    }

    /**
     * The first constructor argument is the command tag; SkipStrategy never stores the command, so
     * the tag plays no part in replacing anything here.
     */
    public class ShowRenameFolderCommand extends ViewCommand<PhotoScreenView> {
        public final FolderElement folder;

        ShowRenameFolderCommand(FolderElement folder) {
            super("showRenameFolderDialog", SkipStrategy.class);
            this.folder = folder;
        }

        /**
         * apply replays the call with the value captured when the command was built, not with any
         * later state.
         */
        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showRenameFolderDialog(folder);
        }
    }

    /**
     * SkipStrategy: the color screen opens only for views attached at call time; the folder is
     * held only for that call.
     */
    @Override
    public void showChangeFolderColorScreen(FolderElement folder) {
        ShowChangeFolderColorCommand command = new ShowChangeFolderColorCommand(folder);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showChangeFolderColorScreen(folder);
        }

        viewCommands.afterApply(command);
    }

    public class ShowChangeFolderColorCommand extends ViewCommand<PhotoScreenView> {
        public final FolderElement folder;

        ShowChangeFolderColorCommand(FolderElement folder) {
            super("showChangeFolderColorScreen", SkipStrategy.class);
            this.folder = folder;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showChangeFolderColorScreen(folder);
        }
    }

    /**
     * Per-item selection uses SkipStrategy, so a view attaching later gets no replay of individual
     * onItemSelected calls; of the selection-related calls only showSelectionMode is stored.
     */
    @Override
    public void onItemSelected(FileItem item, int position) {
        OnItemSelectedCommand command = new OnItemSelectedCommand(item, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.onItemSelected(item, position);
        }

        viewCommands.afterApply(command);
    }

    public class OnItemSelectedCommand extends ViewCommand<PhotoScreenView> {
        public final FileItem item;
        public final int position;

        OnItemSelectedCommand(FileItem item, int position) {
            super("onItemSelected", SkipStrategy.class);
            this.item = item;
            this.position = position;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.onItemSelected(item, position);
        }
    }

    /**
     * Part of the import_photo_state group with showImportCount and startImport; each stores under
     * that tag and removes whichever of the three was stored before.
     */
    @Override
    public void showImportPhotoProgress(FileProgress lastItem, FileProgress preview) {
        ShowImportProgressCommand command = new ShowImportProgressCommand(lastItem, preview);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showImportPhotoProgress(lastItem, preview);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Despite its class name, this command's tag is import_photo_state, not the method name, which
     * is what ties it to the count and start commands.
     */
    public class ShowImportProgressCommand extends ViewCommand<PhotoScreenView> {
        public final FileProgress lastItem;
        public final FileProgress preview;

        ShowImportProgressCommand(FileProgress lastItem, FileProgress preview) {
            // Example: startImport, then showImportPhotoProgress(a, b), then showImportCount(5)
            // leaves only the count command stored, so a view attaching afterwards gets
            // showImportCount(5) and neither startImport nor the progress call.
            super("import_photo_state", AddToEndSingleTagStrategy.class);
            this.lastItem = lastItem;
            this.preview = preview;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showImportPhotoProgress(lastItem, preview);
        }
    }

    /**
     * Bulk selection state is not stored, so a view attaching later is not told whether all items
     * are selected.
     */
    @Override
    public void setItemsSelected(boolean selected) {
        SetItemsSelectedCommand command = new SetItemsSelectedCommand(selected);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.setItemsSelected(selected);
        }

        viewCommands.afterApply(command);
    }

    public class SetItemsSelectedCommand extends ViewCommand<PhotoScreenView> {
        public final boolean selected;

        SetItemsSelectedCommand(boolean selected) {
            super("setItemsSelected", SkipStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.setItemsSelected(selected);
        }
    }

    /**
     * Navigation here uses SkipStrategy: a search request made while no view is attached is
     * dropped, not delivered on the next attach.
     */
    @Override
    public void startSearchScreen() {
        StartSearchCommand command = new StartSearchCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.startSearchScreen();
        }

        viewCommands.afterApply(command);
    }

    public class StartSearchCommand extends ViewCommand<PhotoScreenView> {

        StartSearchCommand() {
            super("startSearchScreen", SkipStrategy.class);
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.startSearchScreen();
        }
    }

    /**
     * The command holds the caller's collection itself, but as a SkipStrategy command it is never
     * replayed, so only views attached now use it.
     */
    @Override
    public void launchMoveFilesScreen(Collection<? extends FileItem> items) {
        LaunchMoveFilesCommand command = new LaunchMoveFilesCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.launchMoveFilesScreen(items);
        }

        viewCommands.afterApply(command);
    }

    public class LaunchMoveFilesCommand extends ViewCommand<PhotoScreenView> {
        public final Collection<? extends FileItem> items;

        LaunchMoveFilesCommand(Collection<? extends FileItem> items) {
            super("launchMoveFilesScreen", SkipStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.launchMoveFilesScreen(items);
        }
    }

    /**
     * Opening a folder uses SkipStrategy; if no view is attached, the navigation is dropped,
     * unlike closeScreen which waits for the next view.
     */
    @Override
    public void launchFolderScreen(FolderElement folder) {
        LaunchFolderCommand command = new LaunchFolderCommand(folder);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.launchFolderScreen(folder);
        }

        viewCommands.afterApply(command);
    }

    public class LaunchFolderCommand extends ViewCommand<PhotoScreenView> {
        public final FolderElement folder;

        LaunchFolderCommand(FolderElement folder) {
            super("launchFolderScreen", SkipStrategy.class);
            this.folder = folder;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.launchFolderScreen(folder);
        }
    }

    /**
     * Also SkipStrategy: the detail screen for this photo opens only if a view is attached now.
     */
    @Override
    public void startDetailPhotoScreen(PhotoElement photo) {
        StartDetailPhotoCommand command = new StartDetailPhotoCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.startDetailPhotoScreen(photo);
        }

        viewCommands.afterApply(command);
    }

    public class StartDetailPhotoCommand extends ViewCommand<PhotoScreenView> {
        public final PhotoElement photo;

        StartDetailPhotoCommand(PhotoElement photo) {
            super("startDetailPhotoScreen", SkipStrategy.class);
            this.photo = photo;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.startDetailPhotoScreen(photo);
        }
    }

    /**
     * Stored under SkipStrategy, so the purchase dialog with its limit is shown only to views
     * attached at the time of the call.
     */
    @Override
    public void showPurchaseDialog(int limit) {
        ShowPurchaseDialogCommand command = new ShowPurchaseDialogCommand(limit);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showPurchaseDialog(limit);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPurchaseDialogCommand extends ViewCommand<PhotoScreenView> {
        /**
         * Holds the limit argument of showPurchaseDialog under the name amount; apply passes it
         * back unchanged.
         */
        public final int amount;

        ShowPurchaseDialogCommand(int amount) {
            super("showPurchaseDialog", SkipStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showPurchaseDialog(amount);
        }
    }

    /**
     * OneExecutionStateStrategy delivers this once: with a view attached it runs now and
     * afterApply removes it; with none attached it stays stored, runs when a view attaches, and is
     * removed after that run.
     */
    @Override
    public void startCropImageScreen(String imagePath, boolean adjustsWrap) {
        StartCropImageCommand command = new StartCropImageCommand(imagePath, adjustsWrap);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.startCropImageScreen(imagePath, adjustsWrap);
        }

        viewCommands.afterApply(command);
    }

    public class StartCropImageCommand extends ViewCommand<PhotoScreenView> {
        /**
         * path holds imagePath and enabled holds adjustsWrap; apply passes them back in that
         * order.
         */
        public final String path;
        public final boolean enabled;

        StartCropImageCommand(String path, boolean enabled) {
            super("startCropImageScreen", OneExecutionStateStrategy.class);
            this.path = path;
            this.enabled = enabled;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.startCropImageScreen(path, enabled);
        }
    }

    /**
     * Rename, move and delete-folder dialogs for a single item all use SkipStrategy in this class,
     * so none of them is reopened by a replay.
     */
    @Override
    public void showRenamePhotoDialog(PhotoElement photo) {
        ShowRenamePhotoCommand command = new ShowRenamePhotoCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showRenamePhotoDialog(photo);
        }

        viewCommands.afterApply(command);
    }

    public class ShowRenamePhotoCommand extends ViewCommand<PhotoScreenView> {
        public final PhotoElement photo;

        ShowRenamePhotoCommand(PhotoElement photo) {
            super("showRenamePhotoDialog", SkipStrategy.class);
            this.photo = photo;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showRenamePhotoDialog(photo);
        }
    }

    @Override
    public void showMoveFileScreen(PhotoElement photo) {
        ShowMoveFileCommand command = new ShowMoveFileCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showMoveFileScreen(photo);
        }

        viewCommands.afterApply(command);
    }

    public class ShowMoveFileCommand extends ViewCommand<PhotoScreenView> {
        public final PhotoElement photo;

        ShowMoveFileCommand(PhotoElement photo) {
            super("showMoveFileScreen", SkipStrategy.class);
            this.photo = photo;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showMoveFileScreen(photo);
        }
    }

    /**
     * Delete confirmation uses SkipStrategy, so a request made while detached is lost and the
     * dialog is never reopened by a replay.
     */
    @Override
    public void showConfirmDeletePhotoDialog(Collection<? extends FileItem> items) {
        ShowConfirmDeletePhotoCommand command = new ShowConfirmDeletePhotoCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showConfirmDeletePhotoDialog(items);
        }

        viewCommands.afterApply(command);
    }

    public class ShowConfirmDeletePhotoCommand extends ViewCommand<PhotoScreenView> {
        public final Collection<? extends FileItem> items;

        ShowConfirmDeletePhotoCommand(Collection<? extends FileItem> items) {
            super("showConfirmDeletePhotoDialog", SkipStrategy.class);

            this.items = items;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showConfirmDeletePhotoDialog(items);
        }
    }

    @Override
    public void showConfirmDeleteFolderDialog(FolderElement folder) {
        ShowConfirmDeleteFolderCommand command = new ShowConfirmDeleteFolderCommand(folder);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showConfirmDeleteFolderDialog(folder);
        }

        viewCommands.afterApply(command);
    }

    public class ShowConfirmDeleteFolderCommand extends ViewCommand<PhotoScreenView> {
        public final FolderElement folder;

        ShowConfirmDeleteFolderCommand(FolderElement folder) {
            super("showConfirmDeleteFolderDialog", SkipStrategy.class);
            this.folder = folder;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showConfirmDeleteFolderDialog(folder);
        }
    }

    /**
     * Like startCropImageScreen, a share request made with no view attached is kept and sent once
     * to the next attached view; the paths list is held by reference until then.
     */
    @Override
    public void showShareFilesDialog(List<String> paths) {
        ShowShareFilesCommand command = new ShowShareFilesCommand(paths);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showShareFilesDialog(paths);
        }

        viewCommands.afterApply(command);
    }

    public class ShowShareFilesCommand extends ViewCommand<PhotoScreenView> {
        public final List<String> paths;

        ShowShareFilesCommand(List<String> paths) {
            super("showShareFilesDialog", OneExecutionStateStrategy.class);
            this.paths = paths;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showShareFilesDialog(paths);
        }
    }

    /**
     * SkipStrategy: the create-folder dialog is not stored and never shown to a view attaching
     * later.
     */
    @Override
    public void showCreateFolderDialog() {
        ShowCreateFolderDialogCommand command = new ShowCreateFolderDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showCreateFolderDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowCreateFolderDialogCommand extends ViewCommand<PhotoScreenView> {
        ShowCreateFolderDialogCommand() {
            super("showCreateFolderDialog", SkipStrategy.class);
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showCreateFolderDialog();
        }
    }

    /**
     * AddToEndSingleStrategy replaces by command class: a new ShowSelectionModeCommand removes the
     * stored one and is added at the end, so only the latest mode is replayed.
     */
    @Override
    public void showSelectionMode(int mode) {
        ShowSelectionModeCommand command = new ShowSelectionModeCommand(mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showSelectionMode(mode);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSelectionModeCommand extends ViewCommand<PhotoScreenView> {
        public final int mode;

        ShowSelectionModeCommand(int mode) {
            // Example: showSelectionMode(1) then showSelectionMode(0) leaves one stored command
            // with mode 0, and a view attaching afterwards receives only showSelectionMode(0).
            super("showSelectionMode", AddToEndSingleStrategy.class);

            this.mode = mode;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showSelectionMode(mode);
        }
    }

    /**
     * SkipStrategy, so unlike the import_photo_state commands this dialog request is never stored
     * or replayed.
     */
    @Override
    public void showImportPhotoDialog() {
        ShowImportPhotoDialogCommand command = new ShowImportPhotoDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showImportPhotoDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowImportPhotoDialogCommand extends ViewCommand<PhotoScreenView> {
        ShowImportPhotoDialogCommand() {
            super("showImportPhotoDialog", SkipStrategy.class);
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showImportPhotoDialog();
        }
    }

    /**
     * Shares the import_photo_state tag, so storing the count replaces a stored startImport or
     * import progress command, and the next of those replaces the count.
     */
    @Override
    public void showImportCount(int count) {
        ShowImportCountCommand command = new ShowImportCountCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showImportCount(count);
        }

        viewCommands.afterApply(command);
    }

    public class ShowImportCountCommand extends ViewCommand<PhotoScreenView> {
        public final int count;

        ShowImportCountCommand(int count) {
            super("import_photo_state", AddToEndSingleTagStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showImportCount(count);
        }
    }

    /**
     * Also tagged import_photo_state: a stored startImport survives only until
     * showImportPhotoProgress or showImportCount is called.
     */
    @Override
    public void startImport() {
        StartImportCommand command = new StartImportCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.startImport();
        }

        viewCommands.afterApply(command);
    }

    public class StartImportCommand extends ViewCommand<PhotoScreenView> {
        StartImportCommand() {
            super("import_photo_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.startImport();
        }
    }

    /**
     * Finishing replaces a stored start or progress command of the prepare_state group, so a view
     * attaching later sees only the finished state.
     */
    @Override
    public void showPrepareFinished() {
        ShowPrepareFinishedCommand command = new ShowPrepareFinishedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showPrepareFinished();
        }

        viewCommands.afterApply(command);
    }

    public class ShowPrepareFinishedCommand extends ViewCommand<PhotoScreenView> {
        ShowPrepareFinishedCommand() {
            // Shares "prepare_state" with ShowPrepareProgressCommand and ShowPrepareStartedCommand,
            // so the start, progress and finish calls form one tagged group under StateStrategy.
            super("prepare_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showPrepareFinished();
        }
    }

    /**
     * Each progress call replaces the previous stored one; e.g. two calls in a row leave only the
     * second pair of values to replay.
     */
    @Override
    public void showPrepareProgress(FileProgress last, FileProgress photo) {
        ShowPrepareProgressCommand command = new ShowPrepareProgressCommand(last, photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showPrepareProgress(last, photo);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPrepareProgressCommand extends ViewCommand<PhotoScreenView> {
        /**
         * first holds the last argument and second the photo argument of showPrepareProgress;
         * apply passes them back in that order.
         */
        public final FileProgress first;
        public final FileProgress second;

        ShowPrepareProgressCommand(FileProgress first, FileProgress second) {
            // Same "prepare_state" tag as ShowPrepareFinishedCommand and ShowPrepareStartedCommand.
            super("prepare_state", AddToEndSingleTagStrategy.class);
            this.first = first;
            this.second = second;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showPrepareProgress(first, second);
        }
    }

    /**
     * Starting a prepare run replaces a stored finish from an earlier run, so a new view is not
     * shown the old finished state.
     */
    @Override
    public void showPrepareStarted() {
        ShowPrepareStartedCommand command = new ShowPrepareStartedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showPrepareStarted();
        }

        viewCommands.afterApply(command);
    }

    public class ShowPrepareStartedCommand extends ViewCommand<PhotoScreenView> {
        ShowPrepareStartedCommand() {
            // Same "prepare_state" tag as the prepare progress and finish commands, so this command
            // opens that group.
            super("prepare_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showPrepareStarted();
        }
    }

    /**
     * Joins the list_state group with hideList, showListError and clearList; whichever of the four
     * was called last is the only one stored.
     */
    @Override
    public void setListState(boolean loading, boolean empty) {
        SetListStateCommand command = new SetListStateCommand(loading, empty);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.setListState(loading, empty);
        }

        viewCommands.afterApply(command);
    }

    public class SetListStateCommand extends ViewCommand<PhotoScreenView> {
        /**
         * selected holds the loading argument and enabled the empty argument; apply passes them
         * back to setListState in that order.
         */
        public final boolean selected;
        public final boolean enabled;

        SetListStateCommand(boolean selected, boolean enabled) {
            // Example: setListState(true, false), then showListError(e), then setListState(false,
            // true) leaves only the last command, so a view attaching afterwards is told loading
            // false, empty true and never sees the error.
            super("list_state", AddToEndSingleTagStrategy.class);
            this.selected = selected;
            this.enabled = enabled;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.setListState(selected, enabled);
        }
    }

    /**
     * Tagged list_state: storing hideList removes a stored loading state, list error or clearList.
     */
    @Override
    public void hideList() {
        HideListCommand command = new HideListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.hideList();
        }

        viewCommands.afterApply(command);
    }

    public class HideListCommand extends ViewCommand<PhotoScreenView> {
        HideListCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.hideList();
        }
    }

    /**
     * Unlike showErrorMessage, a list error is stored under list_state and replays to every view
     * that attaches until the next setListState, hideList or clearList replaces it.
     */
    @Override
    public void showListError(ErrorCommand info) {
        ShowListErrorCommand command = new ShowListErrorCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showListError(info);
        }

        viewCommands.afterApply(command);
    }

    public class ShowListErrorCommand extends ViewCommand<PhotoScreenView> {
        public final ErrorCommand error;

        ShowListErrorCommand(ErrorCommand error) {
            super("list_state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showListError(error);
        }
    }

    /**
     * clearList replaces other list_state commands but not a stored SubmitListCommand, whose tag
     * differs; both can then replay, in the order they were last stored.
     */
    @Override
    public void clearList() {
        ClearListCommand command = new ClearListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.clearList();
        }

        viewCommands.afterApply(command);
    }

    public class ClearListCommand extends ViewCommand<PhotoScreenView> {
        ClearListCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.clearList();
        }
    }

    /**
     * The list reference is stored as given, so a replay passes the same object to the new view,
     * showing its contents as they are at replay time, not at the time of the call.
     */
    @Override
    public void submitList(List<? extends FileItem> list) {
        SubmitListCommand command = new SubmitListCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.submitList(list);
        }

        viewCommands.afterApply(command);
    }

    public class SubmitListCommand extends ViewCommand<PhotoScreenView> {
        public final List<? extends FileItem> list;

        SubmitListCommand(List<? extends FileItem> list) {
            // AddToEndSingleStrategy matches by class, so each submitList replaces the previous
            // one and moves it to the end of the list, after any list_state command stored
            // earlier.
            super("submitList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.submitList(list);
        }
    }

    /**
     * A close made while no view is attached is kept and runs once on the next attach, then
     * afterApply removes it so later reattaches do not close again.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<PhotoScreenView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Stored by class with AddToEndSingleStrategy, so only the folder passed in the latest call is
     * replayed.
     */
    @Override
    public void showFolderInfo(FolderElement folder) {
        ShowFolderInfoCommand command = new ShowFolderInfoCommand(folder);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showFolderInfo(folder);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFolderInfoCommand extends ViewCommand<PhotoScreenView> {
        public final FolderElement folder;

        ShowFolderInfoCommand(FolderElement folder) {
            super("showFolderInfo", AddToEndSingleStrategy.class);
            this.folder = folder;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showFolderInfo(folder);
        }
    }

    /**
     * OneExecutionStateStrategy: the dialog is shown once, either now or on the next attach, and
     * is never replayed after that.
     */
    @Override
    public void showHellLockDialog() {
        ShowHellLockCommand command = new ShowHellLockCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showHellLockDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowHellLockCommand extends ViewCommand<PhotoScreenView> {
        ShowHellLockCommand() {
            super("showHellLockDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showHellLockDialog();
        }
    }

    /**
     * One-shot error: shown once now or on the next attach, then removed, unlike showListError
     * which stays stored.
     */
    @Override
    public void showErrorMessage(ErrorCommand error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showErrorMessage(error);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<PhotoScreenView> {
        public final ErrorCommand error;

        ShowErrorMessageCommand(ErrorCommand error) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    /**
     * SkipStrategy, as for onItemSelected: unselection events are not replayed.
     */
    @Override
    public void onItemUnselected(FileItem item, int position) {
        OnItemUnselectedCommand command = new OnItemUnselectedCommand(item, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.onItemUnselected(item, position);
        }

        viewCommands.afterApply(command);
    }

    public class OnItemUnselectedCommand extends ViewCommand<PhotoScreenView> {
        public final FileItem item;
        public final int position;

        OnItemUnselectedCommand(FileItem item, int position) {
            super("onItemUnselected", SkipStrategy.class);
            this.item = item;
            this.position = position;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.onItemUnselected(item, position);
        }
    }

    /**
     * Stored by class, so a view attaching later receives only the most recent order type.
     */
    @Override
    public void showOrderType(SortOrder2 type) {
        ShowOrderTypeCommand command = new ShowOrderTypeCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (PhotoScreenView view : views) {
            view.showOrderType(type);
        }

        viewCommands.afterApply(command);
    }

    public class ShowOrderTypeCommand extends ViewCommand<PhotoScreenView> {
        public final SortOrder2 orderType;

        ShowOrderTypeCommand(SortOrder2 orderType) {
            super("showOrderType", AddToEndSingleStrategy.class);
            this.orderType = orderType;
        }

        @Override
        public void apply(PhotoScreenView mvpView) {
            mvpView.showOrderType(orderType);
        }
    }

}
