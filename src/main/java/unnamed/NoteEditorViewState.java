/*
 * Moxy view-state proxy for NoteEditorView: the presenter calls these methods, and each call is
 * recorded as a ViewCommand and forwarded to every attached view. Each method builds its command
 * and lets the command's strategy update the stored list in beforeApply. It returns early when no
 * view is attached, otherwise it calls the view and then afterApply. The strategies decide what a
 * newly attached view gets replayed. Commands sharing a tag under AddToEndSingleTagStrategy
 * replace each other, and so do commands of the same class under AddToEndSingleStrategy.
 * OneExecutionStateStrategy commands are delivered once and then dropped.
 */
package unnamed;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class NoteEditorViewState extends MvpViewState<NoteEditorView> implements NoteEditorView {

    /**
     * One-shot: with no view attached the request stays pending and is run once by the next view
     * to attach, not on every reattach.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        // beforeApply comes before the view check so the command is recorded even with no view;
        // the early return then skips afterApply, which is what keeps a one-shot command pending.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // views can hold more than one attached view, and each gets the same call in iteration
        // order.
        for (NoteEditorView view : views) {
            view.showKeyboard();
        }

        // For one-shot commands afterApply removes the command once it is delivered; tag and
        // single strategies leave it stored for replay.
        viewCommands.afterApply(command);
    }

    /**
     * Shares the loading_state tag with showNoteData and showLoadingError, so only the latest of
     * the three is replayed; e.g. showLoading then showNoteData leaves just the note data for a
     * view attached later.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each insert is a separate one-shot command carrying its position; two inserts made while
     * detached are both delivered, in order, to the next view.
     */
    @Override
    public void notifyItemInserted(int position) {
        NotifyItemInsertedCommand command = new NotifyItemInsertedCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.notifyItemInserted(position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command holds the Note reference until delivery, so a pending selection shows the note
     * as it is when a view attaches.
     */
    @Override
    public void showColorSelection(Note note) {
        ShowColorSelectionCommand command = new ShowColorSelectionCommand(note);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.showColorSelection(note);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command keeps the note and items references, not copies, so a replay hands the view the
     * same list, including any later changes made to it.
     */
    @Override
    public void showNoteData(Note note, ArrayList<Paragraph> items) {
        LoadNotesCommand command = new LoadNotesCommand(note, items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.showNoteData(note, items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * position and count pass through unchanged; nothing here checks them against the list size.
     */
    @Override
    public void notifyItemsRemoved(int position, int count) {
        NotifyItemsRemovedCommand command = new NotifyItemsRemovedCommand(position, count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.notifyItemsRemoved(position, count);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so an error message is shown once and not replayed after the view reattaches.
     */
    @Override
    public void showErrorMessage(ErrorCommand errorInfo) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.showErrorMessage(errorInfo);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both arguments are captured in the one-shot command, so a pending scroll uses the position
     * given at call time.
     */
    @Override
    public void scrollToNewParagraph(int position, boolean hasKeyboard) {
        ScrollToNewParagraphCommand command = new ScrollToNewParagraphCommand(position, hasKeyboard);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.scrollToNewParagraph(position, hasKeyboard);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot dialog request; if no view is attached it opens once the next view attaches.
     */
    @Override
    public void showHellLockDialog() {
        ShowHellLockDialogCommand command = new ShowHellLockDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.showHellLockDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like notifyItemInserted, each change is delivered exactly once per call, with no merging of
     * repeated positions.
     */
    @Override
    public void notifyItemChanged(int position) {
        NotifyItemChangedCommand command = new NotifyItemChangedCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.notifyItemChanged(position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class; after
     * setSaveButtonEnabled(true) then (false), a new view is replayed just false.
     */
    @Override
    public void setSaveButtonEnabled(boolean enabled) {
        SetSaveButtonEnabledCommand command = new SetSaveButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.setSaveButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the delete_state tag with hideDeleteState, so only the last of show or hide is stored
     * and replayed.
     */
    @Override
    public void showDeleteState() {
        ShowDeleteStateCommand command = new ShowDeleteStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.showDeleteState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: navigation requested while detached runs once the next view attaches.
     */
    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replaces any stored showDeleteState because both use the delete_state tag.
     */
    @Override
    public void hideDeleteState() {
        HideDeleteStateCommand command = new HideDeleteStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.hideDeleteState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * saveState and clearSaveState share the save_state tag, so only the later of the two survives
     * for replay.
     */
    @Override
    public void saveState() {
        SaveStateCommand command = new SaveStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.saveState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replaces a stored showLoading or showNoteData under the loading_state tag, so a reattached
     * view sees the error instead.
     */
    @Override
    public void showLoadingError(ErrorCommand errorInfo) {
        ShowLoadingErrorCommand command = new ShowLoadingErrorCommand(errorInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.showLoadingError(errorInfo);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replaces a stored saveState under the save_state tag.
     */
    @Override
    public void clearSaveState() {
        ClearSaveStateCommand command = new ClearSaveStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.clearSaveState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot confirmation dialog that carries the note to delete.
     */
    @Override
    public void showConfirmDeleteDialog(Note note) {
        ShowConfirmDeleteDialogCommand command = new ShowConfirmDeleteDialogCommand(note);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.showConfirmDeleteDialog(note);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot; the note reference is held until the share is delivered.
     */
    @Override
    public void shareNote(Note note) {
        ShareNoteCommand command = new ShareNoteCommand(note);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.shareNote(note);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses the edit_mode_state tag with showEditMode and hideEditMode, so two toggles in a row
     * leave one stored toggle, and a new view replays a single toggle.
     */
    @Override
    public void toggleEditMode() {
        ToggleEditModeCommand command = new ToggleEditModeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.toggleEditMode();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replaces any stored toggle or hide command under edit_mode_state.
     */
    @Override
    public void showEditMode() {
        ShowEditModeCommand command = new ShowEditModeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.showEditMode();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replaces any stored toggle or show command under edit_mode_state.
     */
    @Override
    public void hideEditMode() {
        HideEditModeCommand command = new HideEditModeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NoteEditorView view : views) {
            view.hideEditMode();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag given to super decides which commands replace each other under
     * AddToEndSingleTagStrategy; changing a tag moves the command into another group.
     */
    public class ShowLoadingCommand extends ViewCommand<NoteEditorView> {
        ShowLoadingCommand() {
            super("loading_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Named after loading but dispatched by showNoteData; its loading_state tag makes loaded data
     * replace the loading indicator.
     */
    public class LoadNotesCommand extends ViewCommand<NoteEditorView> {
        public final Note note;

        public final ArrayList<Paragraph> items;

        LoadNotesCommand(Note note, ArrayList<Paragraph> items) {
            super("loading_state", AddToEndSingleTagStrategy.class);
            this.note = note;

            this.items = items;
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.showNoteData(note, items);
        }
    }

    public class ShowLoadingErrorCommand extends ViewCommand<NoteEditorView> {
        public final ErrorCommand error;

        ShowLoadingErrorCommand(ErrorCommand error) {
            super("loading_state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.showLoadingError(error);
        }
    }

    public class HideDeleteStateCommand extends ViewCommand<NoteEditorView> {
        HideDeleteStateCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.hideDeleteState();
        }
    }

    public class ShowDeleteStateCommand extends ViewCommand<NoteEditorView> {
        ShowDeleteStateCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.showDeleteState();
        }
    }

    public class HideEditModeCommand extends ViewCommand<NoteEditorView> {
        HideEditModeCommand() {
            super("edit_mode_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.hideEditMode();
        }
    }

    public class ShowEditModeCommand extends ViewCommand<NoteEditorView> {
        ShowEditModeCommand() {
            super("edit_mode_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.showEditMode();
        }
    }

    public class ToggleEditModeCommand extends ViewCommand<NoteEditorView> {
        ToggleEditModeCommand() {
            super("edit_mode_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.toggleEditMode();
        }
    }

    /**
     * One-shot commands: the strategy removes them after delivery, so they never accumulate for
     * replay.
     */
    public class ShowErrorMessageCommand extends ViewCommand<NoteEditorView> {
        public final ErrorCommand error;

        ShowErrorMessageCommand(ErrorCommand error) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    public class ShowConfirmDeleteDialogCommand extends ViewCommand<NoteEditorView> {
        public final Note note;

        ShowConfirmDeleteDialogCommand(Note note) {
            super("showConfirmDeleteNoteDialog", OneExecutionStateStrategy.class);
            this.note = note;
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.showConfirmDeleteDialog(note);
        }
    }

    public class GoBackCommand extends ViewCommand<NoteEditorView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.goBack();
        }
    }

    public class SaveStateCommand extends ViewCommand<NoteEditorView> {
        SaveStateCommand() {
            super("save_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.saveState();
        }
    }

    public class ClearSaveStateCommand extends ViewCommand<NoteEditorView> {
        ClearSaveStateCommand() {
            super("save_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.clearSaveState();
        }
    }

    public class ShowColorSelectionCommand extends ViewCommand<NoteEditorView> {
        public final Note note;

        ShowColorSelectionCommand(Note note) {
            super("showColorSelectionScreen", OneExecutionStateStrategy.class);
            this.note = note;
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.showColorSelection(note);
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<NoteEditorView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * The single non-tag strategy here: replacement depends on this class, not on the tag string.
     */
    public class SetSaveButtonEnabledCommand extends ViewCommand<NoteEditorView> {
        public final boolean enabled;

        SetSaveButtonEnabledCommand(boolean enabled) {
            super("setSaveButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.setSaveButtonEnabled(enabled);
        }
    }

    public class ShareNoteCommand extends ViewCommand<NoteEditorView> {
        public final Note note;

        ShareNoteCommand(Note note) {
            super("shareNote", OneExecutionStateStrategy.class);
            this.note = note;
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.shareNote(note);
        }
    }

    public class NotifyItemInsertedCommand extends ViewCommand<NoteEditorView> {
        public final int position;

        NotifyItemInsertedCommand(int position) {
            super("notifyItemInserted", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.notifyItemInserted(position);
        }
    }

    public class NotifyItemChangedCommand extends ViewCommand<NoteEditorView> {
        public final int position;

        NotifyItemChangedCommand(int position) {
            super("notifyItemChanged", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.notifyItemChanged(position);
        }
    }

    /**
     * Holds the removal range so a pending notification sends the same position and count that
     * were passed in.
     */
    public class NotifyItemsRemovedCommand extends ViewCommand<NoteEditorView> {
        public final int position;
        public final int count;

        NotifyItemsRemovedCommand(int position, int count) {
            super("notifyItemsRemoved", OneExecutionStateStrategy.class);
            this.position = position;
            this.count = count;
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.notifyItemsRemoved(position, count);
        }
    }

    public class ScrollToNewParagraphCommand extends ViewCommand<NoteEditorView> {
        public final int position;
        public final boolean hasKeyboard;

        ScrollToNewParagraphCommand(int position, boolean hasKeyboard) {
            super("scrollToNewParagraph", OneExecutionStateStrategy.class);
            this.position = position;
            this.hasKeyboard = hasKeyboard;
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.scrollToNewParagraph(position, hasKeyboard);
        }
    }

    public class ShowHellLockDialogCommand extends ViewCommand<NoteEditorView> {
        ShowHellLockDialogCommand() {
            super("showHellLockDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NoteEditorView mvpView) {
            mvpView.showHellLockDialog();
        }
    }
}
