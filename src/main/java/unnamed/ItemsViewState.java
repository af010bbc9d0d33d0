/*
 * Relays presenter calls on ItemsView through Moxy's command queue: every interface method wraps
 * its arguments in a matching ViewCommand, lets the command's strategy update the queue in
 * viewCommands.beforeApply, forwards the call to each attached view, then calls afterApply. When
 * no view is attached the method returns right after beforeApply, so a view that attaches later
 * sees only commands their strategy stored; SkipStrategy commands are never stored. The strategy
 * class and tag given to each command constructor decide what survives: most dialogs and error
 * messages run once, list contents go through ListUpdateStrategy, and the list status commands
 * share the list_state tag.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class ItemsViewState extends MvpViewState<ItemsView> implements ItemsView {

    /**
     * Reports that a file row was selected; beforeApply runs ahead of the no-view check so the
     * strategy sees the command even when no view can show it.
     */
    @Override
    public void onItemSelected(FileItem file, int position) {
        OnItemSelectedCommand command = new OnItemSelectedCommand(file, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.onItemSelected(file, position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the file and its row position so apply can repeat the exact call; with SkipStrategy
     * the queue never keeps it, so a view that attaches afterwards does not learn about the
     * selection.
     */
    public class OnItemSelectedCommand extends ViewCommand<ItemsView> {
        public final FileItem file;
        public final int position;

        OnItemSelectedCommand(FileItem file, int position) {
            super("onItemSelected", SkipStrategy.class);
            this.file = file;
            this.position = position;
        }

        @Override
        public void apply(ItemsView view) {
            view.onItemSelected(file, position);
        }
    }

    /**
     * Reports a row move from fromPosition to toPosition; only views attached at the moment of the
     * call receive it, and a view that attaches later never gets the move.
     */
    @Override
    public void notifyItemMoved(int fromPosition, int toPosition) {
        NotifyItemMovedCommand command = new NotifyItemMovedCommand(fromPosition, toPosition);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.notifyItemMoved(fromPosition, toPosition);
        }

        viewCommands.afterApply(command);
    }

    public class NotifyItemMovedCommand extends ViewCommand<ItemsView> {
        public final int fromPosition;
        public final int toPosition;

        NotifyItemMovedCommand(int fromPosition, int toPosition) {
            super("notifyItemMoved", SkipStrategy.class);
            this.fromPosition = fromPosition;
            this.toPosition = toPosition;
        }

        @Override
        public void apply(ItemsView view) {
            view.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Asks the view to confirm deleting a card. OneExecutionStateStrategy queues the command in
     * beforeApply and removes it in afterApply, so a call made while no view is attached waits in
     * the queue and is shown once on the next attach.
     */
    @Override
    public void showDeleteCardDialog(Card card) {
        ShowDeleteCardDialogCommand command = new ShowDeleteCardDialogCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showDeleteCardDialog(card);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDeleteCardDialogCommand extends ViewCommand<ItemsView> {
        public final Card card;

        ShowDeleteCardDialogCommand(Card card) {
            super("showDeleteCardDialog", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(ItemsView view) {
            view.showDeleteCardDialog(card);
        }
    }

    /**
     * Shows or hides the password text of the row at position, where true reveals it; SkipStrategy
     * means the choice is not restored when a view reattaches.
     */
    @Override
    public void setPasswordVisibility(int position, boolean visible) {
        SetPasswordVisibilityCommand command = new SetPasswordVisibilityCommand(position, visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.setPasswordVisibility(position, visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetPasswordVisibilityCommand extends ViewCommand<ItemsView> {
        public final int position;
        public final boolean visible;

        SetPasswordVisibilityCommand(int position, boolean visible) {
            super("setPasswordVisibility", SkipStrategy.class);
            this.position = position;
            this.visible = visible;
        }

        @Override
        public void apply(ItemsView view) {
            view.setPasswordVisibility(position, visible);
        }
    }

    /**
     * Takes a boxed Boolean, so a null passes through unchanged to every view and into the
     * command.
     */
    @Override
    public void setItemsSelected(Boolean selected) {
        SetItemsSelectedCommand command = new SetItemsSelectedCommand(selected);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.setItemsSelected(selected);
        }

        viewCommands.afterApply(command);
    }

    public class SetItemsSelectedCommand extends ViewCommand<ItemsView> {
        public final Boolean selected;

        SetItemsSelectedCommand(Boolean selected) {
            super("setItemsSelected", SkipStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(ItemsView view) {
            view.setItemsSelected(selected);
        }
    }

    /**
     * Opens the detail screen for one card only on views attached at call time; a call made while
     * detached is dropped rather than opening the screen later.
     */
    @Override
    public void showDetailCardScreen(Card card) {
        ShowDetailCardScreenCommand command = new ShowDetailCardScreenCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showDetailCardScreen(card);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDetailCardScreenCommand extends ViewCommand<ItemsView> {
        public final Card card;

        ShowDetailCardScreenCommand(Card card) {
            super("showDetailCardScreen", SkipStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(ItemsView view) {
            view.showDetailCardScreen(card);
        }
    }

    /**
     * Carries no arguments, so its command class needs no fields; like the other Skip commands it
     * is not kept after the call.
     */
    @Override
    public void collapseAllItems() {
        CollapseAllItemsCommand command = new CollapseAllItemsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.collapseAllItems();
        }

        viewCommands.afterApply(command);
    }

    public class CollapseAllItemsCommand extends ViewCommand<ItemsView> {
        CollapseAllItemsCommand() {
            super("collapseAllItems", SkipStrategy.class);
        }

        @Override
        public void apply(ItemsView view) {
            view.collapseAllItems();
        }
    }

    /**
     * The command keeps the caller's list reference rather than a copy, so mutating that list
     * after the call also changes what the command holds.
     */
    @Override
    public void updateDiscountCardsItemsList(List<DiscountCard> discountCardItems) {
        UpdateDiscountCardsItemsListCommand command = new UpdateDiscountCardsItemsListCommand(discountCardItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.updateDiscountCardsItemsList(discountCardItems);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queueing for this command is decided by ListUpdateStrategy, the same strategy used by all
     * five list-update commands in this class.
     */
    public class UpdateDiscountCardsItemsListCommand extends ViewCommand<ItemsView> {
        public final List<DiscountCard> discountCardItems;

        UpdateDiscountCardsItemsListCommand(List<DiscountCard> discountCardItems) {
            super("updateDiscountCardsItemsList", ListUpdateStrategy.class);
            this.discountCardItems = discountCardItems;
        }

        @Override
        public void apply(ItemsView view) {
            view.updateDiscountCardsItemsList(discountCardItems);
        }
    }

    /**
     * One-shot confirmation for deleting a password entry; a call made while detached stays queued
     * and is applied once when a view attaches, then removed.
     */
    @Override
    public void showDeletePasswordDialog(PasswordModel password) {
        ShowDeletePasswordDialogCommand command = new ShowDeletePasswordDialogCommand(password);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showDeletePasswordDialog(password);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDeletePasswordDialogCommand extends ViewCommand<ItemsView> {
        public final PasswordModel password;

        ShowDeletePasswordDialogCommand(PasswordModel password) {
            super("showDeletePasswordDialog", OneExecutionStateStrategy.class);
            this.password = password;
        }

        @Override
        public void apply(ItemsView view) {
            view.showDeletePasswordDialog(password);
        }
    }

    /**
     * Opens the discount card detail screen on currently attached views only; nothing is queued,
     * so a detached call has no later effect.
     */
    @Override
    public void showDetailDiscountCardScreen(DiscountCard discountCard) {
        ShowDetailDiscountCardScreenCommand command = new ShowDetailDiscountCardScreenCommand(discountCard);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showDetailDiscountCardScreen(discountCard);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDetailDiscountCardScreenCommand extends ViewCommand<ItemsView> {
        public final DiscountCard discountCard;

        ShowDetailDiscountCardScreenCommand(DiscountCard discountCard) {
            super("showDetailDiscountCardScreen", SkipStrategy.class);
            this.discountCard = discountCard;
        }

        @Override
        public void apply(ItemsView view) {
            view.showDetailDiscountCardScreen(discountCard);
        }
    }

    /**
     * Opens a note's detail screen; as a Skip command it is lost if no view is attached when the
     * presenter calls it.
     */
    @Override
    public void showNoteDetailScreen(Note note) {
        ShowNoteDetailScreenCommand command = new ShowNoteDetailScreenCommand(note);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showNoteDetailScreen(note);
        }

        viewCommands.afterApply(command);
    }

    public class ShowNoteDetailScreenCommand extends ViewCommand<ItemsView> {
        public final Note note;

        ShowNoteDetailScreenCommand(Note note) {
            super("showNoteDetailScreen", SkipStrategy.class);
            this.note = note;
        }

        @Override
        public void apply(ItemsView view) {
            view.showNoteDetailScreen(note);
        }
    }

    /**
     * Collapses the single row at position; it and setItemExpanded both use SkipStrategy, so
     * per-row expansion is never rebuilt from the queue on reattach.
     */
    @Override
    public void setItemCollapsed(int position) {
        SetItemCollapsedCommand command = new SetItemCollapsedCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.setItemCollapsed(position);
        }

        viewCommands.afterApply(command);
    }

    public class SetItemCollapsedCommand extends ViewCommand<ItemsView> {
        public final int position;

        SetItemCollapsedCommand(int position) {
            super("setItemCollapsed", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ItemsView view) {
            view.setItemCollapsed(position);
        }
    }

    /**
     * Delivers an ErrorCommand once through OneExecutionStateStrategy, unlike showListError, whose
     * list_state command stays in the queue after it is applied.
     */
    @Override
    public void showErrorMessage(ErrorCommand message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<ItemsView> {
        public final ErrorCommand message;

        ShowErrorMessageCommand(ErrorCommand message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ItemsView view) {
            view.showErrorMessage(message);
        }
    }

    /**
     * Argument-free one-shot dialog; every call made while detached adds its own queue entry, so
     * each of them is applied when a view attaches.
     */
    @Override
    public void showHellLockDialog() {
        ShowHellLockDialogCommand command = new ShowHellLockDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showHellLockDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowHellLockDialogCommand extends ViewCommand<ItemsView> {
        ShowHellLockDialogCommand() {
            super("showHellLockDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ItemsView view) {
            view.showHellLockDialog();
        }
    }

    /**
     * Sends the full password list to every view; the command stores the same list reference the
     * caller passed in.
     */
    @Override
    public void updatePasswordItemsList(List<PasswordModel> passwordItems) {
        UpdatePasswordItemsListCommand command = new UpdatePasswordItemsListCommand(passwordItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.updatePasswordItemsList(passwordItems);
        }

        viewCommands.afterApply(command);
    }

    public class UpdatePasswordItemsListCommand extends ViewCommand<ItemsView> {
        public final List<PasswordModel> passwordItems;

        UpdatePasswordItemsListCommand(List<PasswordModel> passwordItems) {
            super("updatePasswordItemsList", ListUpdateStrategy.class);
            this.passwordItems = passwordItems;
        }

        @Override
        public void apply(ItemsView view) {
            view.updatePasswordItemsList(passwordItems);
        }
    }

    /**
     * Replaces any queued list_state command: after showListLoading and then showEmptyList while
     * detached, the queue holds only the empty-list command, so the reattached view sees only
     * that.
     */
    @Override
    public void showEmptyList() {
        ShowEmptyListCommand command = new ShowEmptyListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showEmptyList();
        }

        viewCommands.afterApply(command);
    }

    public class ShowEmptyListCommand extends ViewCommand<ItemsView> {
        ShowEmptyListCommand() {
            // This command uses the shared tag "list_state" instead of its method name. The
            // loading, error, message and setListLoading commands use the same tag, so
            // AddToEndSingleTagStrategy keeps all five under one tag.
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ItemsView view) {
            view.showEmptyList();
        }
    }

    /**
     * Marks the list as loading; it takes the single list_state slot, removing whichever empty,
     * error or message command was queued before.
     */
    @Override
    public void showListLoading() {
        ShowListLoadingCommand command = new ShowListLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showListLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowListLoadingCommand extends ViewCommand<ItemsView> {
        ShowListLoadingCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ItemsView view) {
            view.showListLoading();
        }
    }

    /**
     * Shows a list-level error; the ErrorCommand stays in the list_state slot until another list
     * status call replaces it.
     */
    @Override
    public void showListError(ErrorCommand message) {
        ShowListErrorCommand command = new ShowListErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showListError(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowListErrorCommand extends ViewCommand<ItemsView> {
        public final ErrorCommand message;

        ShowListErrorCommand(ErrorCommand message) {
            super("list_state", AddToEndSingleTagStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ItemsView view) {
            view.showListError(message);
        }
    }

    /**
     * Because this flag shares the list_state tag, setListLoading(false) after showEmptyList
     * leaves only the loading command in the queue, and a reattached view replays just that.
     */
    @Override
    public void setListLoading(boolean loading) {
        SetListLoadingCommand command = new SetListLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.setListLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    public class SetListLoadingCommand extends ViewCommand<ItemsView> {
        public final boolean loading;

        SetListLoadingCommand(boolean loading) {
            // This command also carries the "list_state" tag, so it falls under the same
            // AddToEndSingleTagStrategy handling as showListLoading.
            super("list_state", AddToEndSingleTagStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ItemsView view) {
            view.setListLoading(loading);
        }
    }

    /**
     * Opens a purchase dialog for productId; unlike the delete and error dialogs here it uses
     * SkipStrategy, so it is never queued for a view that attaches later.
     */
    @Override
    public void showPurchaseDialog(int productId) {
        ShowPurchaseDialogCommand command = new ShowPurchaseDialogCommand(productId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showPurchaseDialog(productId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPurchaseDialogCommand extends ViewCommand<ItemsView> {
        public final int productId;

        ShowPurchaseDialogCommand(int productId) {
            super("showPurchaseDialog", SkipStrategy.class);
            this.productId = productId;
        }

        @Override
        public void apply(ItemsView view) {
            view.showPurchaseDialog(productId);
        }
    }

    /**
     * Pushes the card list to each view by reference and records it in a command handled by
     * ListUpdateStrategy.
     */
    @Override
    public void updateCardsItemsList(List<Card> cardItems) {
        UpdateCardsItemsListCommand command = new UpdateCardsItemsListCommand(cardItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.updateCardsItemsList(cardItems);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateCardsItemsListCommand extends ViewCommand<ItemsView> {
        public final List<Card> cardItems;

        UpdateCardsItemsListCommand(List<Card> cardItems) {
            super("updateCardsItemsList", ListUpdateStrategy.class);
            this.cardItems = cardItems;
        }

        @Override
        public void apply(ItemsView view) {
            view.updateCardsItemsList(cardItems);
        }
    }

    /**
     * Starts the photo detail screen for one PhotoElement on attached views only; the Skip command
     * is not replayed.
     */
    @Override
    public void startDetailPhotoScreen(PhotoElement photo) {
        StartDetailPhotoScreenCommand command = new StartDetailPhotoScreenCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.startDetailPhotoScreen(photo);
        }

        viewCommands.afterApply(command);
    }

    public class StartDetailPhotoScreenCommand extends ViewCommand<ItemsView> {
        public final PhotoElement photo;

        StartDetailPhotoScreenCommand(PhotoElement photo) {
            super("startDetailPhotoScreen", SkipStrategy.class);
            this.photo = photo;
        }

        @Override
        public void apply(ItemsView view) {
            view.startDetailPhotoScreen(photo);
        }
    }

    /**
     * Pushes the note list to each view; like the other list updates its queueing is left to
     * ListUpdateStrategy.
     */
    @Override
    public void updateNotesList(List<Note> noteItems) {
        UpdateNotesListCommand command = new UpdateNotesListCommand(noteItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.updateNotesList(noteItems);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateNotesListCommand extends ViewCommand<ItemsView> {
        public final List<Note> noteItems;

        UpdateNotesListCommand(List<Note> noteItems) {
            super("updateNotesList", ListUpdateStrategy.class);
            this.noteItems = noteItems;
        }

        @Override
        public void apply(ItemsView view) {
            view.updateNotesList(noteItems);
        }
    }

    /**
     * Shows an informational list message through the shared list_state slot, replacing a queued
     * loading, empty or error command.
     */
    @Override
    public void showListMessage(ErrorCommand message) {
        ShowListMessageCommand command = new ShowListMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showListMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowListMessageCommand extends ViewCommand<ItemsView> {
        public final ErrorCommand message;

        ShowListMessageCommand(ErrorCommand message) {
            super("list_state", AddToEndSingleTagStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ItemsView view) {
            view.showListMessage(message);
        }
    }

    /**
     * Pushes the file list to each view; the command keeps the caller's list object for apply.
     */
    @Override
    public void updateFilesItemsList(List<FileItem> fileItems) {
        UpdateFilesItemsListCommand command = new UpdateFilesItemsListCommand(fileItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.updateFilesItemsList(fileItems);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateFilesItemsListCommand extends ViewCommand<ItemsView> {
        public final List<FileItem> fileItems;

        UpdateFilesItemsListCommand(List<FileItem> fileItems) {
            super("updateFilesItemsList", ListUpdateStrategy.class);
            this.fileItems = fileItems;
        }

        @Override
        public void apply(ItemsView view) {
            view.updateFilesItemsList(fileItems);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest call of this method, so after
     * showAddItemButton(true) then showAddItemButton(false) a reattached view is restored with
     * just false.
     */
    @Override
    public void showAddItemButton(boolean visible) {
        ShowAddItemButtonCommand command = new ShowAddItemButtonCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showAddItemButton(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowAddItemButtonCommand extends ViewCommand<ItemsView> {
        public final boolean visible;

        ShowAddItemButtonCommand(boolean visible) {
            super("showAddItemButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ItemsView view) {
            view.showAddItemButton(visible);
        }
    }

    /**
     * Opens the edit screen for a password entry only on views attached now; a detached call is
     * not kept.
     */
    @Override
    public void showEditPasswordScreen(PasswordModel password) {
        ShowEditPasswordScreenCommand command = new ShowEditPasswordScreenCommand(password);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showEditPasswordScreen(password);
        }

        viewCommands.afterApply(command);
    }

    public class ShowEditPasswordScreenCommand extends ViewCommand<ItemsView> {
        public final PasswordModel password;

        ShowEditPasswordScreenCommand(PasswordModel password) {
            super("showEditPasswordScreen", SkipStrategy.class);
            this.password = password;
        }

        @Override
        public void apply(ItemsView view) {
            view.showEditPasswordScreen(password);
        }
    }

    /**
     * Counterpart of onItemSelected with the same file and position arguments; also Skip, so the
     * deselection is not replayed.
     */
    @Override
    public void onItemUnselected(FileItem file, int position) {
        OnItemUnselectedCommand command = new OnItemUnselectedCommand(file, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.onItemUnselected(file, position);
        }

        viewCommands.afterApply(command);
    }

    public class OnItemUnselectedCommand extends ViewCommand<ItemsView> {
        public final FileItem file;
        public final int position;

        OnItemUnselectedCommand(FileItem file, int position) {
            super("onItemUnselected", SkipStrategy.class);
            this.file = file;
            this.position = position;
        }

        @Override
        public void apply(ItemsView view) {
            view.onItemUnselected(file, position);
        }
    }

    /**
     * The int mode is passed straight through; only the latest mode stays queued, so a reattached
     * view is put back into that mode.
     */
    @Override
    public void showSelectionMode(int mode) {
        ShowSelectionModeCommand command = new ShowSelectionModeCommand(mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showSelectionMode(mode);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSelectionModeCommand extends ViewCommand<ItemsView> {
        public final int mode;

        ShowSelectionModeCommand(int mode) {
            super("showSelectionMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(ItemsView view) {
            view.showSelectionMode(mode);
        }
    }

    /**
     * Expands the row at position on attached views; as with setItemCollapsed, nothing is kept for
     * a later view.
     */
    @Override
    public void setItemExpanded(int position) {
        SetItemExpandedCommand command = new SetItemExpandedCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.setItemExpanded(position);
        }

        viewCommands.afterApply(command);
    }

    public class SetItemExpandedCommand extends ViewCommand<ItemsView> {
        public final int position;

        SetItemExpandedCommand(int position) {
            super("setItemExpanded", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ItemsView view) {
            view.setItemExpanded(position);
        }
    }

    /**
     * Opens the password creation screen on attached views only; with no arguments its command
     * class stores nothing.
     */
    @Override
    public void showCreatePasswordScreen() {
        ShowCreatePasswordScreenCommand command = new ShowCreatePasswordScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemsView view : views) {
            view.showCreatePasswordScreen();
        }

        viewCommands.afterApply(command);
    }

    public class ShowCreatePasswordScreenCommand extends ViewCommand<ItemsView> {
        ShowCreatePasswordScreenCommand() {
            super("showCreatePasswordScreen", SkipStrategy.class);
        }

        @Override
        public void apply(ItemsView view) {
            view.showCreatePasswordScreen();
        }
    }
}
