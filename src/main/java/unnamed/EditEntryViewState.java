/*
 * Records every call made to the edit-entry screen as a Moxy view command, so an attached view
 * updates now and a view that attaches later can be brought to the same state. Each interface
 * method builds a command and passes it through the command queue before and after calling the
 * attached views. Each command class picks a tag and a strategy, and these decide whether the
 * queue keeps, replaces or drops the command. Commands that share a tag (the loading, save, delete
 * and edit-mode groups) overwrite each other, so only the latest of a group survives. One-shot
 * commands reach a view once, and skipped commands are never stored.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class EditEntryViewState extends MvpViewState<EditEntryView> implements EditEntryView {

    /**
     * Every method below follows the same order: build the command, let beforeApply place it in
     * the replay queue by its strategy, return early when no view is attached, call each attached
     * view directly, then let afterApply settle the queue.
     */
    @Override
    public void showLoading() {
        // Tagged loading_state, so queuing it removes any queued loading message or loading error,
        // and a view that attaches later shows only the plain loading state.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        // With no view attached, the queued command is all that remains, and afterApply is
        // skipped, so a one-shot command stays queued until the next view attaches and receives
        // it.
        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showLoading();
        }

        // Runs the strategy's post-delivery step, which is where a one-shot command is removed
        // once the attached views have seen it.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void saveState() {
        // Shares the save_state tag with completeSaveState and saveStateError, so the queue keeps
        // only whichever of the three was called last.
        SaveStateCommand saveStateCommand = new SaveStateCommand();
        viewCommands.beforeApply(saveStateCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.saveState();
        }

        viewCommands.afterApply(saveStateCommand);
    }

    @Override
    public void showGeneratePassword(PasswordModel value) {
        // One-shot: once a view has received it the command is removed, so reattaching does not
        // open the password generator again.
        ShowGeneratePasswordCommand showGeneratePasswordCommand = new ShowGeneratePasswordCommand(value);
        viewCommands.beforeApply(showGeneratePasswordCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showGeneratePassword(value);
        }

        viewCommands.afterApply(showGeneratePasswordCommand);
    }

    @Override
    public void goBack(boolean updated) {
        // The flag is stored in the command, so a view that receives it late through replay gets
        // the same value that was passed here.
        GoBackCommand goBackCommand = new GoBackCommand(updated);
        viewCommands.beforeApply(goBackCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.goBack(updated);
        }

        viewCommands.afterApply(goBackCommand);
    }

    @Override
    public void showSelectIcon(PasswordModel value) {
        // One-shot like the other screen openers; the model reference stays in the command until a
        // view has received it.
        ShowSelectIconCommand showSelectIconCommand = new ShowSelectIconCommand(value);
        viewCommands.beforeApply(showSelectIconCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showSelectIcon(value);
        }

        viewCommands.afterApply(showSelectIconCommand);
    }

    @Override
    public void showColorSelection(PasswordModel color) {
        // Queued as a one-shot under its own tag, so a call made while no view is attached still
        // reaches the first view that attaches, once.
        ShowColorSelectionCommand showColorSelectionCommand = new ShowColorSelectionCommand(color);
        viewCommands.beforeApply(showColorSelectionCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showColorSelection(color);
        }

        viewCommands.afterApply(showColorSelectionCommand);
    }

    @Override
    public void refreshPasswordIcon(PasswordModel value) {
        // SkipStrategy keeps nothing in the queue: if no view is attached the call is lost, and a
        // later view never sees it.
        RefreshPasswordIconCommand refreshPasswordIconCommand = new RefreshPasswordIconCommand(value);
        viewCommands.beforeApply(refreshPasswordIconCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.refreshPasswordIcon(value);
        }

        viewCommands.afterApply(refreshPasswordIconCommand);
    }

    @Override
    public void showErrorMessage(ErrorCommand errorInfo) {
        // One-shot, unlike showLoadingError, so the message appears once and is not shown again
        // when a view reattaches.
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(errorInfo);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showErrorMessage(errorInfo);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void showHellLockDialog() {
        // One-shot dialog command; it carries no data, so replay only asks the view to show the
        // dialog.
        ShowHellLockDialogCommand showHellLockDialogCommand = new ShowHellLockDialogCommand();
        viewCommands.beforeApply(showHellLockDialogCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showHellLockDialog();
        }

        viewCommands.afterApply(showHellLockDialogCommand);
    }

    @Override
    public void showConfirmDeletePasswordDialog(PasswordModel value) {
        // One-shot; the model given here is what the dialog receives, even when the command is
        // delivered after a view attaches.
        ShowConfirmDeletePasswordDialogCommand showConfirmDeletePasswordDialogCommand = new ShowConfirmDeletePasswordDialogCommand(value);
        viewCommands.beforeApply(showConfirmDeletePasswordDialogCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showConfirmDeletePasswordDialog(value);
        }

        viewCommands.afterApply(showConfirmDeletePasswordDialogCommand);
    }

    @Override
    public void showFocusOnFirstField() {
        // One-shot, so focusing the first field happens once rather than on every reattach.
        ShowFocusOnFirstFieldCommand showFocusOnFirstFieldCommand = new ShowFocusOnFirstFieldCommand();
        viewCommands.beforeApply(showFocusOnFirstFieldCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showFocusOnFirstField();
        }

        viewCommands.afterApply(showFocusOnFirstFieldCommand);
    }

    @Override
    public void showDeleteState() {
        // Shares the delete_state tag with hideDeleteState: calling show and then hide leaves only
        // the hide command queued, so a new view ends in the hidden state.
        ShowDeleteStateCommand showDeleteStateCommand = new ShowDeleteStateCommand();
        viewCommands.beforeApply(showDeleteStateCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showDeleteState();
        }

        viewCommands.afterApply(showDeleteStateCommand);
    }

    @Override
    public void showLoadingError(ErrorCommand errorInfo) {
        // Replaces any queued loading or loading-message command under the loading_state tag and
        // stays queued, so the error is shown again on each reattach.
        ShowLoadingErrorCommand showLoadingErrorCommand = new ShowLoadingErrorCommand(errorInfo);
        viewCommands.beforeApply(showLoadingErrorCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showLoadingError(errorInfo);
        }

        viewCommands.afterApply(showLoadingErrorCommand);
    }

    @Override
    public void completeSaveState() {
        // Replaces a queued saveState or saveStateError, so after a finished save a reattached
        // view sees only the completed state.
        CompleteSaveStateCommand completeSaveStateCommand = new CompleteSaveStateCommand();
        viewCommands.beforeApply(completeSaveStateCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.completeSaveState();
        }

        viewCommands.afterApply(completeSaveStateCommand);
    }

    @Override
    public void hideDeleteState() {
        // Counterpart of showDeleteState under the same tag; only the later of the two is kept for
        // replay.
        HideDeleteStateCommand hideDeleteStateCommand = new HideDeleteStateCommand();
        viewCommands.beforeApply(hideDeleteStateCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.hideDeleteState();
        }

        viewCommands.afterApply(hideDeleteStateCommand);
    }

    @Override
    public void showCustomFieldFocus(int fieldIndex) {
        // Skipped strategy: the index reaches only the views attached right now and is not
        // replayed.
        ShowCustomFieldFocusCommand showCustomFieldFocusCommand = new ShowCustomFieldFocusCommand(fieldIndex);
        viewCommands.beforeApply(showCustomFieldFocusCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showCustomFieldFocus(fieldIndex);
        }

        viewCommands.afterApply(showCustomFieldFocusCommand);
    }

    @Override
    public void setupAutoCompleteItems(Map<AutocompleteField, List<String>> suggestionItems) {
        // AddToEndSingleStrategy matches on the command class, so a second call drops the first
        // map and queues the new one; the command holds the same map object it was given.
        SetupAutoCompleteItemsCommand setupAutoCompleteItemsCommand = new SetupAutoCompleteItemsCommand(suggestionItems);
        viewCommands.beforeApply(setupAutoCompleteItemsCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.setupAutoCompleteItems(suggestionItems);
        }

        viewCommands.afterApply(setupAutoCompleteItemsCommand);
    }

    @Override
    public void notifyCustomFieldInserted(int fieldIndex) {
        // Not queued, so an insertion made while no view is attached is never reported to any
        // view.
        NotifyCustomFieldInsertedCommand notifyCustomFieldInsertedCommand = new NotifyCustomFieldInsertedCommand(fieldIndex);
        viewCommands.beforeApply(notifyCustomFieldInsertedCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.notifyCustomFieldInserted(fieldIndex);
        }

        viewCommands.afterApply(notifyCustomFieldInsertedCommand);
    }

    @Override
    public void initAutocompleteAdapter(List<ServiceSuggestion> list) {
        // Only the latest suggestion list is kept for replay, because a new command of this class
        // replaces any queued one.
        InitAutocompleteAdapterCommand initAutocompleteAdapterCommand = new InitAutocompleteAdapterCommand(list);
        viewCommands.beforeApply(initAutocompleteAdapterCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.initAutocompleteAdapter(list);
        }

        viewCommands.afterApply(initAutocompleteAdapterCommand);
    }

    @Override
    public void showLoadingMessage(PasswordModel message) {
        // Same loading_state tag as showLoading and showLoadingError, so the newest of the three
        // wins.
        ShowLoadingMessageCommand command = new ShowLoadingMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.showLoadingMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // Not queued, so only the views attached at the time of the call are asked to hide the
        // keyboard.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void saveStateError(ErrorCommand errorInfo) {
        // Stored under save_state, so it replaces a queued saveState and is itself replaced by a
        // later completeSaveState.
        SaveStateErrorCommand saveStateErrorCommand = new SaveStateErrorCommand(errorInfo);
        viewCommands.beforeApply(saveStateErrorCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.saveStateError(errorInfo);
        }

        viewCommands.afterApply(saveStateErrorCommand);
    }

    @Override
    public void enableEditMode() {
        // enableEditMode and disableEditMode share edit_mode_state, so the queue holds only the
        // last mode chosen.
        EnableEditModeCommand enableEditModeCommand = new EnableEditModeCommand();
        viewCommands.beforeApply(enableEditModeCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.enableEditMode();
        }

        viewCommands.afterApply(enableEditModeCommand);
    }

    @Override
    public void disableEditMode() {
        // Called after enableEditMode, this leaves only the disable command queued, so a
        // reattached view ends with edit mode disabled.
        DisableEditModeCommand disableEditModeCommand = new DisableEditModeCommand();
        viewCommands.beforeApply(disableEditModeCommand);

        if (hasNotView()) return;

        for(EditEntryView view: views) {
            view.disableEditMode();
        }

        viewCommands.afterApply(disableEditModeCommand);
    }

    /**
     * Each command below passes a tag and a strategy class to ViewCommand, and its apply repeats
     * the matching view call with the values it captured; the tag matters for
     * AddToEndSingleTagStrategy, which removes queued commands with an equal tag.
     */
    public class ShowLoadingCommand extends ViewCommand<EditEntryView> {
        ShowLoadingCommand() {
            super("loading_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowLoadingMessageCommand extends ViewCommand<EditEntryView> {
        /**
         * Captured when the command is created and passed unchanged on every replay.
         */
        public final PasswordModel value;

        ShowLoadingMessageCommand(PasswordModel value) {
            super("loading_state", AddToEndSingleTagStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showLoadingMessage(value);
        }
    }

    public class RefreshPasswordIconCommand extends ViewCommand<EditEntryView> {
        public final PasswordModel value;

        RefreshPasswordIconCommand(PasswordModel value) {
            super("refreshPasswordIcon", SkipStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.refreshPasswordIcon(value);
        }
    }

    public class ShowLoadingErrorCommand extends ViewCommand<EditEntryView> {
        public final ErrorCommand error;

        ShowLoadingErrorCommand(ErrorCommand error) {
            super("loading_state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showLoadingError(error);
        }
    }

    /**
     * The two delete_state commands must keep identical tag strings; if one changed, both would
     * pile up in the queue and replay in order.
     */
    public class HideDeleteStateCommand extends ViewCommand<EditEntryView> {
        HideDeleteStateCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.hideDeleteState();
        }
    }

    public class ShowDeleteStateCommand extends ViewCommand<EditEntryView> {
        ShowDeleteStateCommand() {
            super("delete_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showDeleteState();
        }
    }

    public class EnableEditModeCommand extends ViewCommand<EditEntryView> {
        EnableEditModeCommand() {
            super("edit_mode_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.enableEditMode();
        }
    }

    public class DisableEditModeCommand extends ViewCommand<EditEntryView> {
        DisableEditModeCommand() {
            super("edit_mode_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.disableEditMode();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<EditEntryView> {
        public final ErrorCommand error;

        ShowErrorMessageCommand(ErrorCommand error) {
            // Each error message is delivered once, and two calls made before a view attaches
            // queue two commands, which are shown in order.
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    public class ShowConfirmDeletePasswordDialogCommand extends ViewCommand<EditEntryView> {
        public final PasswordModel value;

        ShowConfirmDeletePasswordDialogCommand(PasswordModel value) {
            super("showConfirmDeletePasswordDialog", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showConfirmDeletePasswordDialog(value);
        }
    }

    public class GoBackCommand extends ViewCommand<EditEntryView> {
        public final boolean updated;

        GoBackCommand(boolean updated) {
            // One-shot, so replaying the queue to a recreated view cannot navigate back a second
            // time.
            super("goBack", OneExecutionStateStrategy.class);
            this.updated = updated;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.goBack(updated);
        }
    }

    /**
     * All three save commands use save_state; a new command in this group must use the same string
     * to replace the others.
     */
    public class SaveStateCommand extends ViewCommand<EditEntryView> {
        SaveStateCommand() {
            super("save_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.saveState();
        }
    }

    public class CompleteSaveStateCommand extends ViewCommand<EditEntryView> {
        CompleteSaveStateCommand() {
            super("save_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.completeSaveState();
        }
    }

    public class SaveStateErrorCommand extends ViewCommand<EditEntryView> {
        public final ErrorCommand error;

        SaveStateErrorCommand(ErrorCommand error) {
            super("save_state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.saveStateError(error);
        }
    }

    public class ShowColorSelectionCommand extends ViewCommand<EditEntryView> {
        public final PasswordModel value;

        ShowColorSelectionCommand(PasswordModel value) {
            super("showColorSelectionScreen", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showColorSelection(value);
        }
    }

    public class ShowSelectIconCommand extends ViewCommand<EditEntryView> {
        public final PasswordModel value;

        ShowSelectIconCommand(PasswordModel value) {
            super("showSelectIconScreen", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showSelectIcon(value);
        }
    }

    public class ShowGeneratePasswordCommand extends ViewCommand<EditEntryView> {
        public final PasswordModel value;

        ShowGeneratePasswordCommand(PasswordModel value) {
            super("showGeneratePasswordScreen", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showGeneratePassword(value);
        }
    }

    public class ShowFocusOnFirstFieldCommand extends ViewCommand<EditEntryView> {
        ShowFocusOnFirstFieldCommand() {
            super("showFocusOnFirstField", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showFocusOnFirstField();
        }
    }

    public class NotifyCustomFieldInsertedCommand extends ViewCommand<EditEntryView> {
        public final int index;

        NotifyCustomFieldInsertedCommand(int index) {
            super("notifyCustomFieldInserted", SkipStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.notifyCustomFieldInserted(index);
        }
    }

    public class SetupAutoCompleteItemsCommand extends ViewCommand<EditEntryView> {
        public final Map<AutocompleteField, List<String>> items;

        SetupAutoCompleteItemsCommand(Map<AutocompleteField, List<String>> items) {
            // AddToEndSingleStrategy compares command classes, not tags, so the tag string here
            // does not affect which command is replaced.
            super("setupAutoCompleteItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.setupAutoCompleteItems(items);
        }
    }

    public class InitAutocompleteAdapterCommand extends ViewCommand<EditEntryView> {
        /**
         * Keeps the list object it was given, so later changes to that list are visible when the
         * command is replayed.
         */
        public final List<ServiceSuggestion> items;

        InitAutocompleteAdapterCommand(List<ServiceSuggestion> items) {
            super("initAutocompleteAdapter", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.initAutocompleteAdapter(items);
        }
    }

    public class ShowCustomFieldFocusCommand extends ViewCommand<EditEntryView> {
        public final int index;

        ShowCustomFieldFocusCommand(int index) {
            super("showCustomFieldFocus", SkipStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showCustomFieldFocus(index);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<EditEntryView> {
        HideKeyboardCommand() {
            // Under SkipStrategy the command object exists only to run the strategy hooks and is
            // never replayed.
            super("hideKeyboard", SkipStrategy.class);
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowHellLockDialogCommand extends ViewCommand<EditEntryView> {
        ShowHellLockDialogCommand() {
            super("showHellLockDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditEntryView mvpView) {
            mvpView.showHellLockDialog();
        }
    }
}
