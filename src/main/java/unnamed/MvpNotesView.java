/*
 * Records view commands and forwards them to the attached views of a screen that lists notes,
 * passwords, cards, discount cards and files. Each SecureItemsView method here wraps its arguments
 * in a matching inner ViewCommand and passes it to viewCommands.beforeApply. If no view is
 * attached, the method stops there. Otherwise it calls the same method on every attached view,
 * then calls viewCommands.afterApply. The strategy class and tag in each command's constructor
 * decide what stays queued for replay when a view attaches later. SkipStrategy commands are never
 * kept. OneExecutionStateStrategy commands are kept until delivered once. AddToEnd strategies keep
 * only the latest of their kind.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

/**
 * views and viewCommands are inherited from MvpViewState; this class only adds one wrapper per
 * SecureItemsView method and one command class per wrapper.
 */
public class MvpNotesView extends MvpViewState<SecureItemsView> implements SecureItemsView {

    @Override
    public void onItemSelected(FileItem file, int position) {
        OnItemSelectedCommand onItemSelectedCommand = new OnItemSelectedCommand(file, position);
        // beforeApply runs before the attached-view check so the strategy can record the command
        // even with no view attached. For this SkipStrategy command nothing is recorded, so a
        // selection made while detached is lost.
        viewCommands.beforeApply(onItemSelectedCommand);

        // Returning here skips afterApply. A command that its strategy kept therefore stays
        // queued, and the next attached view replays it.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same arguments; with two views attached, onItemSelected
        // runs twice, once on each.
        for(SecureItemsView view : views) {
            view.onItemSelected(file, position);
        }

        // afterApply runs only after every attached view has handled the call, so a strategy that
        // drops delivered commands drops this one only after that.
        viewCommands.afterApply(onItemSelectedCommand);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        MoveItemCommand moveItemCommand = new MoveItemCommand(fromPosition, toPosition);
        // A move sent while no view is attached is not queued, so a view that attaches later never
        // receives it.
        viewCommands.beforeApply(moveItemCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.moveItem(fromPosition, toPosition);
        }

        viewCommands.afterApply(moveItemCommand);
    }

    @Override
    public void deleteCard(Card card) {
        ShowDeleteCardDialogCommand showDeleteCardDialogCommand = new ShowDeleteCardDialogCommand(card);
        // deleteCard is recorded as a dialog command under OneExecutionStateStrategy. If no view
        // is attached, it waits in the queue and the next attached view runs deleteCard once. It
        // is then removed, so a further reattach does not repeat it.
        viewCommands.beforeApply(showDeleteCardDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.deleteCard(card);
        }

        viewCommands.afterApply(showDeleteCardDialogCommand);
    }

    @Override
    public void setPasswordVisibility(int position, boolean isVisible) {
        SetPasswordVisibilityCommand setPasswordVisibilityCommand = new SetPasswordVisibilityCommand(position, isVisible);
        // Visibility toggles use SkipStrategy, so a view that attaches later does not get back the
        // visibility of any position.
        viewCommands.beforeApply(setPasswordVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.setPasswordVisibility(position, isVisible);
        }

        viewCommands.afterApply(setPasswordVisibilityCommand);
    }

    @Override
    public void updateItemsList(List<Note> items) {
        UpdateItemsListCommand updateItemsListCommand = new UpdateItemsListCommand(items);
        // ListUpdateStrategy decides what this list update leaves for later views. The password,
        // card, discount card and file list updates use it too, each under its own tag.
        viewCommands.beforeApply(updateItemsListCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.updateItemsList(items);
        }

        viewCommands.afterApply(updateItemsListCommand);
    }

    @Override
    public void setItemsSelected(Boolean isSelected) {
        // The boxed Boolean is passed on unchanged, null included, both to the views now and in
        // the command.
        SetItemsSelectedCommand setItemsSelectedCommand = new SetItemsSelectedCommand(isSelected);
        viewCommands.beforeApply(setItemsSelectedCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.setItemsSelected(isSelected);
        }

        viewCommands.afterApply(setItemsSelectedCommand);
    }

    @Override
    public void showDeleteNoteDialog(Note note) {
        ShowDeleteNoteDialogCommand showDeleteNoteDialogCommand = new ShowDeleteNoteDialogCommand(note);
        // Like the other delete dialogs, this uses OneExecutionStateStrategy. A request made while
        // no view is attached is shown once when one attaches, and not again afterwards.
        viewCommands.beforeApply(showDeleteNoteDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showDeleteNoteDialog(note);
        }

        viewCommands.afterApply(showDeleteNoteDialogCommand);
    }

    @Override
    public void showCardDetail(Card card) {
        ShowCardDetailCommand showCardDetailCommand = new ShowCardDetailCommand(card);
        viewCommands.beforeApply(showCardDetailCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showCardDetail(card);
        }

        viewCommands.afterApply(showCardDetailCommand);
    }

    @Override
    public void collapseAllItems() {
        CollapseAllItemsCommand collapseAllItemsCommand = new CollapseAllItemsCommand();
        // Collapsing is not queued; a view attached later keeps whatever expansion state it builds
        // itself.
        viewCommands.beforeApply(collapseAllItemsCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.collapseAllItems();
        }

        viewCommands.afterApply(collapseAllItemsCommand);
    }

    @Override
    public void updateDiscountCardsList(List<DiscountCard> discountCards) {
        UpdateDiscountCardsListCommand updateDiscountCardsListCommand = new UpdateDiscountCardsListCommand(discountCards);
        viewCommands.beforeApply(updateDiscountCardsListCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.updateDiscountCardsList(discountCards);
        }

        viewCommands.afterApply(updateDiscountCardsListCommand);
    }

    @Override
    public void showDeletePasswordDialog(PasswordModel passwordModel) {
        ShowDeletePasswordDialogCommand showDeletePasswordDialogCommand = new ShowDeletePasswordDialogCommand(passwordModel);
        // A delete-password request made while detached waits for a view and runs once. Two
        // requests made while detached are both kept and replayed in order.
        viewCommands.beforeApply(showDeletePasswordDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showDeletePasswordDialog(passwordModel);
        }

        viewCommands.afterApply(showDeletePasswordDialogCommand);
    }

    @Override
    public void showDiscountCardDetail(DiscountCard discountCard) {
        ShowDiscountCardDetailCommand showDiscountCardDetailCommand = new ShowDiscountCardDetailCommand(discountCard);
        viewCommands.beforeApply(showDiscountCardDetailCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showDiscountCardDetail(discountCard);
        }

        viewCommands.afterApply(showDiscountCardDetailCommand);
    }

    @Override
    public void showNoteDetail(Note note) {
        ShowNoteDetailCommand showNoteDetailCommand = new ShowNoteDetailCommand(note);
        // Detail navigation uses SkipStrategy, so it is lost if no view is attached and is never
        // replayed after recreation.
        viewCommands.beforeApply(showNoteDetailCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showNoteDetail(note);
        }

        viewCommands.afterApply(showNoteDetailCommand);
    }

    @Override
    public void setItemCollapsed(int position) {
        SetItemCollapsedCommand setItemCollapsedCommand = new SetItemCollapsedCommand(position);
        // Collapse and expand commands are skipped when detached, so only live views see
        // per-position changes.
        viewCommands.beforeApply(setItemCollapsedCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.setItemCollapsed(position);
        }

        viewCommands.afterApply(setItemCollapsedCommand);
    }

    @Override
    public void showErrorMessage(ErrorCommand error) {
        // Errors queue under OneExecutionStateStrategy. If two errors arrive while detached, both
        // are kept and the next attached view shows them in order, each once.
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(error);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showErrorMessage(error);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void showHellLockDialog() {
        ShowHellLockDialogCommand showHellLockDialogCommand = new ShowHellLockDialogCommand();
        // Under AddToEndSingleStrategy this command stays queued after delivery, so every view
        // that attaches later shows the dialog again. Calling it twice keeps only one copy.
        viewCommands.beforeApply(showHellLockDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showHellLockDialog();
        }

        viewCommands.afterApply(showHellLockDialogCommand);
    }

    @Override
    public void updatePasswordItemsList(List<PasswordModel> passwordItems) {
        UpdatePasswordItemsListCommand updatePasswordItemsListCommand = new UpdatePasswordItemsListCommand(passwordItems);
        // The password list shares ListUpdateStrategy with the other list updates but keeps its
        // own tag, so the lists stay apart.
        viewCommands.beforeApply(updatePasswordItemsListCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.updatePasswordItemsList(passwordItems);
        }

        viewCommands.afterApply(updatePasswordItemsListCommand);
    }

    @Override
    public void showListState() {
        ShowListStateCommand showListStateCommand = new ShowListStateCommand();
        // Show, hide, loading and error list states replace one another in the queue, so at most
        // one of them is replayed.
        viewCommands.beforeApply(showListStateCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showListState();
        }

        viewCommands.afterApply(showListStateCommand);
    }

    @Override
    public void hideListState() {
        HideListStateCommand hideListStateCommand = new HideListStateCommand();
        viewCommands.beforeApply(hideListStateCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.hideListState();
        }

        viewCommands.afterApply(hideListStateCommand);
    }

    @Override
    public void showListError(ErrorCommand error) {
        ShowListErrorCommand showListErrorCommand = new ShowListErrorCommand(error);
        // Queued under the shared list-state tag, a list error replaces a pending loading or shown
        // state in the queue.
        viewCommands.beforeApply(showListErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showListError(error);
        }

        viewCommands.afterApply(showListErrorCommand);
    }

    @Override
    public void setListLoading(boolean isLoading) {
        SetListLoadingCommand setListLoadingCommand = new SetListLoadingCommand(isLoading);
        // Example: setListLoading(true) then showListError(e) while detached leaves only the error
        // queued, so the reattached view shows the error and not the spinner.
        viewCommands.beforeApply(setListLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.setListLoading(isLoading);
        }

        viewCommands.afterApply(setListLoadingCommand);
    }

    @Override
    public void showPurchaseDialog(int itemId) {
        ShowPurchaseDialogCommand showPurchaseDialogCommand = new ShowPurchaseDialogCommand(itemId);
        // The purchase dialog is skipped when detached; calling this with no view attached has no
        // effect now or later.
        viewCommands.beforeApply(showPurchaseDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showPurchaseDialog(itemId);
        }

        viewCommands.afterApply(showPurchaseDialogCommand);
    }

    @Override
    public void updateCardsList(List<Card> cards) {
        UpdateCardsListCommand updateCardsListCommand = new UpdateCardsListCommand(cards);
        viewCommands.beforeApply(updateCardsListCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.updateCardsList(cards);
        }

        viewCommands.afterApply(updateCardsListCommand);
    }

    @Override
    public void startPhotoDetail(PhotoElement element) {
        StartPhotoDetailCommand startPhotoDetailCommand = new StartPhotoDetailCommand(element);
        viewCommands.beforeApply(startPhotoDetailCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.startPhotoDetail(element);
        }

        viewCommands.afterApply(startPhotoDetailCommand);
    }

    @Override
    public void updateFilesList(List<FileItem> files) {
        UpdateFilesListCommand updateFilesListCommand = new UpdateFilesListCommand(files);
        viewCommands.beforeApply(updateFilesListCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.updateFilesList(files);
        }

        viewCommands.afterApply(updateFilesListCommand);
    }

    @Override
    public void setAddItemButtonVisible(boolean isVisible) {
        SetAddItemButtonVisibleCommand setAddItemButtonVisibleCommand = new SetAddItemButtonVisibleCommand(isVisible);
        // AddToEndSingleStrategy keeps only the newest command of this class. After
        // setAddItemButtonVisible(false) then (true), a reattached view gets only true.
        viewCommands.beforeApply(setAddItemButtonVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.setAddItemButtonVisible(isVisible);
        }

        viewCommands.afterApply(setAddItemButtonVisibleCommand);
    }

    @Override
    public void onItemUnselected(FileItem file, int position) {
        OnItemUnselectedCommand onItemUnselectedCommand = new OnItemUnselectedCommand(file, position);
        // Unselection is skipped like selection, so a view that attaches later is told of neither.
        viewCommands.beforeApply(onItemUnselectedCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.onItemUnselected(file, position);
        }

        viewCommands.afterApply(onItemUnselectedCommand);
    }

    @Override
    public void showCreateNoteScreen() {
        ShowCreateNoteScreenCommand showCreateNoteScreenCommand = new ShowCreateNoteScreenCommand();
        // Navigation to the create screen is not queued, so it cannot fire a second time when the
        // view is recreated.
        viewCommands.beforeApply(showCreateNoteScreenCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showCreateNoteScreen();
        }

        viewCommands.afterApply(showCreateNoteScreenCommand);
    }

    @Override
    public void showSelectionMode(int selectionItemsCount) {
        ShowSelectionModeCommand showSelectionModeCommand = new ShowSelectionModeCommand(selectionItemsCount);
        // The selection count stays queued, and a newer count replaces it. After
        // showSelectionMode(3) then showSelectionMode(5), a reattached view gets 5.
        viewCommands.beforeApply(showSelectionModeCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.showSelectionMode(selectionItemsCount);
        }

        viewCommands.afterApply(showSelectionModeCommand);
    }

    @Override
    public void setItemExpanded(int position) {
        SetItemExpandedCommand setItemExpandedCommand = new SetItemExpandedCommand(position);
        // Expanding a position is delivered only to views attached at call time.
        viewCommands.beforeApply(setItemExpandedCommand);

        if (hasNotView()) {
            return;
        }

        for(SecureItemsView view : views) {
            view.setItemExpanded(position);
        }

        viewCommands.afterApply(setItemExpandedCommand);
    }

    /**
     * Replays a note list update. Its tag and strategy must stay in line with the other
     * list-update commands that use ListUpdateStrategy.
     */
    public class UpdateItemsListCommand extends ViewCommand<SecureItemsView> {

        public final List<Note> items;

        UpdateItemsListCommand(List<Note> items) {
            super("updateItemsList", ListUpdateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.updateItemsList(items);
        }
    }

    /**
     * Show, hide, loading and error list-state commands all share tag list_state and strategy
     * AddToEndSingleTagStrategy, so they are grouped under one tag. A new list-state command needs
     * this same tag and strategy to join the group.
     */
    public class ShowListStateCommand extends ViewCommand<SecureItemsView> {

        ShowListStateCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showListState();
        }
    }

    /**
     * A list-state command that carries the loading flag. It shares the list_state tag, so it
     * replaces or is replaced by the other list states.
     */
    public class SetListLoadingCommand extends ViewCommand<SecureItemsView> {

        public final boolean isLoading;

        SetListLoadingCommand(boolean isLoading) {
            // A false flag does not remove the group's queued entry; it replaces it with a
            // loading(false) command that is replayed instead.
            super("list_state", AddToEndSingleTagStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.setListLoading(isLoading);
        }
    }

    public class HideListStateCommand extends ViewCommand<SecureItemsView> {

        HideListStateCommand() {
            // Hiding the list state still leaves a hide command queued, so a reattached view runs
            // hideListState instead of an older show.
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SecureItemsView v) {
            v.hideListState();
        }
    }

    public class ShowListErrorCommand extends ViewCommand<SecureItemsView> {

        public final ErrorCommand error;

        ShowListErrorCommand(ErrorCommand error) {
            // Using the shared tag means a later showListState or setListLoading removes this
            // error from the queue before any view sees it.
            super("list_state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showListError(error);
        }
    }

    public class MoveItemCommand extends ViewCommand<SecureItemsView> {

        public final int fromPosition;
        public final int toPosition;

        MoveItemCommand(int fromPosition, int toPosition) {
            // SkipStrategy never stores the command, so this tag, which differs from the method
            // name, is never compared against other commands.
            super("notifyItemMoved", SkipStrategy.class);
            this.fromPosition = fromPosition;
            this.toPosition = toPosition;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.moveItem(fromPosition, toPosition);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<SecureItemsView> {

        public final ErrorCommand error;

        ShowErrorMessageCommand(ErrorCommand error) {
            // The command is removed from the queue once delivered, so a rotated or recreated view
            // does not show the message again.
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showErrorMessage(error);
        }
    }

    public class ShowDeleteNoteDialogCommand extends ViewCommand<SecureItemsView> {

        public final Note note;

        ShowDeleteNoteDialogCommand(Note note) {
            super("showDeleteNoteDialog", OneExecutionStateStrategy.class);
            this.note = note;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showDeleteNoteDialog(note);
        }
    }

    public class CollapseAllItemsCommand extends ViewCommand<SecureItemsView> {

        CollapseAllItemsCommand() {
            super("collapseAllItems", SkipStrategy.class);
        }

        @Override
        public void apply(SecureItemsView v) {
            v.collapseAllItems();
        }
    }

    public class ShowCreateNoteScreenCommand extends ViewCommand<SecureItemsView> {

        ShowCreateNoteScreenCommand() {
            super("showCreateNoteScreen", SkipStrategy.class);
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showCreateNoteScreen();
        }
    }

    public class ShowPurchaseDialogCommand extends ViewCommand<SecureItemsView> {

        public final int itemId;

        ShowPurchaseDialogCommand(int itemId) {
            super("showPurchaseDialog", SkipStrategy.class);
            this.itemId = itemId;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showPurchaseDialog(itemId);
        }
    }

    public class SetAddItemButtonVisibleCommand extends ViewCommand<SecureItemsView> {

        public final boolean isVisible;

        SetAddItemButtonVisibleCommand(boolean isVisible) {
            // AddToEndSingleStrategy matches earlier commands by class, not by this tag, so a new
            // command of this class replaces the previous one whatever its tag.
            super("showAddItemButton", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.setAddItemButtonVisible(isVisible);
        }
    }

    public class ShowHellLockDialogCommand extends ViewCommand<SecureItemsView> {

        ShowHellLockDialogCommand() {
            // This is the one dialog command here that is not removed after delivery. Under
            // AddToEndSingleStrategy it stays queued and is re-shown on each reattach.
            super("showHellLockDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showHellLockDialog();
        }
    }

    public class ShowNoteDetailCommand extends ViewCommand<SecureItemsView> {

        public final Note note;

        ShowNoteDetailCommand(Note note) {
            // The tag names a screen; SkipStrategy ignores it, so navigation still happens only
            // for views attached at call time.
            super("showNoteDetailScreen", SkipStrategy.class);
            this.note = note;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showNoteDetail(note);
        }
    }

    public class UpdatePasswordItemsListCommand extends ViewCommand<SecureItemsView> {

        public final List<PasswordModel> passwords;

        UpdatePasswordItemsListCommand(List<PasswordModel> passwords) {
            // The field name differs from the wrapper's parameter name but holds the same list
            // passed to updatePasswordItemsList.
            super("updatePasswordItemsList", ListUpdateStrategy.class);
            this.passwords = passwords;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.updatePasswordItemsList(passwords);
        }
    }

    public class SetItemCollapsedCommand extends ViewCommand<SecureItemsView> {

        public final int position;

        SetItemCollapsedCommand(int position) {
            // The position is the one given at call time; since the command is skipped, it is
            // never replayed against a list that changed later.
            super("setItemCollapsed", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.setItemCollapsed(position);
        }
    }

    public class SetItemExpandedCommand extends ViewCommand<SecureItemsView> {

        public final int position;

        SetItemExpandedCommand(int position) {
            super("setItemExpanded", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.setItemExpanded(position);
        }
    }

    public class SetPasswordVisibilityCommand extends ViewCommand<SecureItemsView> {

        public final int position;
        public final boolean isVisible;

        SetPasswordVisibilityCommand(int position, boolean isVisible) {
            // Carries both position and flag, but under SkipStrategy neither is kept for later
            // views.
            super("setPasswordVisibility", SkipStrategy.class);
            this.position = position;
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.setPasswordVisibility(position, isVisible);
        }
    }

    public class ShowDeletePasswordDialogCommand extends ViewCommand<SecureItemsView> {

        public final PasswordModel password;

        ShowDeletePasswordDialogCommand(PasswordModel password) {
            super("showDeletePasswordDialog", OneExecutionStateStrategy.class);
            this.password = password;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showDeletePasswordDialog(password);
        }
    }

    public class UpdateCardsListCommand extends ViewCommand<SecureItemsView> {

        public final List<Card> cards;

        UpdateCardsListCommand(List<Card> cards) {
            // Each list update has its own tag, so whatever ListUpdateStrategy does per tag does
            // not mix cards with notes, passwords or files.
            super("updateCardsItemsList", ListUpdateStrategy.class);
            this.cards = cards;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.updateCardsList(cards);
        }
    }

    public class ShowCardDetailCommand extends ViewCommand<SecureItemsView> {

        public final Card card;

        ShowCardDetailCommand(Card card) {
            super("showDetailCardScreen", SkipStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showCardDetail(card);
        }
    }

    public class ShowDeleteCardDialogCommand extends ViewCommand<SecureItemsView> {

        public final Card card;

        ShowDeleteCardDialogCommand(Card card) {
            // The tag names a delete dialog, and apply calls deleteCard. A replay after reattach
            // therefore calls deleteCard on the new view.
            super("showDeleteCardDialog", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.deleteCard(card);
        }
    }

    public class UpdateDiscountCardsListCommand extends ViewCommand<SecureItemsView> {

        public final List<DiscountCard> discountCards;

        UpdateDiscountCardsListCommand(List<DiscountCard> discountCards) {
            // Discount card updates use their own tag, separate from the plain card list tag.
            super("updateDiscountCardsItemsList", ListUpdateStrategy.class);
            this.discountCards = discountCards;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.updateDiscountCardsList(discountCards);
        }
    }

    public class ShowDiscountCardDetailCommand extends ViewCommand<SecureItemsView> {

        public final DiscountCard discountCard;

        ShowDiscountCardDetailCommand(DiscountCard discountCard) {
            // Discount card detail navigation is skipped when detached, like card and note detail.
            super("showDetailDiscountCardScreen", SkipStrategy.class);
            this.discountCard = discountCard;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showDiscountCardDetail(discountCard);
        }
    }

    public class UpdateFilesListCommand extends ViewCommand<SecureItemsView> {

        public final List<FileItem> files;

        UpdateFilesListCommand(List<FileItem> files) {
            // The file list update keeps its own tag, separate from the other list updates under
            // ListUpdateStrategy.
            super("updateFilesItemsList", ListUpdateStrategy.class);
            this.files = files;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.updateFilesList(files);
        }
    }

    public class OnItemUnselectedCommand extends ViewCommand<SecureItemsView> {

        public final FileItem file;
        public final int position;

        OnItemUnselectedCommand(FileItem file, int position) {
            // Carries the file and its position for views attached at call time only.
            super("onItemUnselected", SkipStrategy.class);
            this.file = file;
            this.position = position;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.onItemUnselected(file, position);
        }
    }

    public class OnItemSelectedCommand extends ViewCommand<SecureItemsView> {

        public final FileItem file;
        public final int position;


        OnItemSelectedCommand(FileItem file, int position) {
            super("onItemSelected", SkipStrategy.class);
            this.file = file;
            this.position = position;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.onItemSelected(file, position);
        }
    }

    public class ShowSelectionModeCommand extends ViewCommand<SecureItemsView> {

        /**
         * Holds the selectionItemsCount passed to showSelectionMode, not a separate mode value.
         */
        public final int mode;

        ShowSelectionModeCommand(int mode) {
            super("showSelectionMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.showSelectionMode(mode);
        }
    }

    public class StartPhotoDetailCommand extends ViewCommand<SecureItemsView> {

        public final PhotoElement photo;

        StartPhotoDetailCommand(PhotoElement photo) {
            // Photo detail navigation is delivered only to views attached at call time.
            super("startDetailPhotoScreen", SkipStrategy.class);
            this.photo = photo;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.startPhotoDetail(photo);
        }
    }

    public class SetItemsSelectedCommand extends ViewCommand<SecureItemsView> {

        /**
         * A boxed Boolean, so null is stored and passed to setItemsSelected as given.
         */
        public final Boolean selected;

        SetItemsSelectedCommand(Boolean selected) {
            super("setItemsSelected", SkipStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(SecureItemsView v) {
            v.setItemsSelected(selected);
        }
    }
}
