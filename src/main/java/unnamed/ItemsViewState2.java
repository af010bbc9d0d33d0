/*
 * Moxy view state for SettingsView2. Each interface call becomes a ViewCommand, which the command
 * queue records according to that command's strategy. The command is delivered at once to every
 * attached view, then kept or discarded for views that attach later. Every method keeps the same
 * order: beforeApply, an early return when no view is attached, fan-out to all views, then
 * afterApply. Each nested command stores its arguments by reference and replays them by calling
 * the matching SettingsView2 method. The tag and strategy passed to its super constructor decide
 * whether the command survives in the queue.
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
 * Implements SettingsView2 itself, so a presenter can call view methods on it whether or not a
 * real view is attached.
 */
public class ItemsViewState2 extends MvpViewState<SettingsView2> implements SettingsView2 {

    /**
     * Recorded as OnItemSelectedCommand under SkipStrategy, so the item and its selection count
     * reach only the views attached now and are never queued.
     */
    @Override
    public void showItemAdded(FileItem item, int selectedItemCount) {
        OnItemSelectedCommand command = new OnItemSelectedCommand(item, selectedItemCount);
        // beforeApply lets the strategy update the queue before delivery. It runs even with no
        // view attached, so state-keeping strategies can store the command for later replay.
        viewCommands.beforeApply(command);

        // With no attached view the call ends here. Only what the strategy queued in beforeApply
        // survives, to be replayed when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Forwards the same arguments to every attached view, not just one.
        for (SettingsView2 viewState : views) {
            viewState.showItemAdded(item, selectedItemCount);
        }

        // afterApply runs only after delivery, which lets strategies such as
        // OneExecutionStateStrategy remove a command once it has reached a view.
        viewCommands.afterApply(command);
    }

    /**
     * Carried by ShowCreateCardScreenCommand under SkipStrategy, so hideProgress reaches only the
     * views attached at call time.
     */
    @Override
    public void hideProgress() {
        ShowCreateCardScreenCommand command = new ShowCreateCardScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Goes out as NotifyItemMovedCommand under SkipStrategy. For example, showRange(3, 2) made
     * while detached is dropped and never replayed.
     */
    @Override
    public void showRange(int positionStart, int itemCount) {
        NotifyItemMovedCommand command = new NotifyItemMovedCommand(positionStart, itemCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showRange(positionStart, itemCount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in ShowDeleteCardDialogCommand under OneExecutionStateStrategy. If no view is
     * attached, the card stays queued, is handed to the next view once, and is then removed.
     */
    @Override
    public void showMessage(Card card) {
        ShowDeleteCardDialogCommand command = new ShowDeleteCardDialogCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showMessage(card);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The position and active pair is SkipStrategy, so it is not replayed when a view reattaches.
     */
    @Override
    public void setItemState(int position, boolean active) {
        SetPasswordVisibilityCommand command = new SetPasswordVisibilityCommand(position, active);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.setItemState(position, active);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The flag is a boxed Boolean passed through unchanged, null included. Under SkipStrategy it
     * is not replayed.
     */
    @Override
    public void setFlag(Boolean selected) {
        SetItemsSelectedCommand command = new SetItemsSelectedCommand(selected);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.setFlag(selected);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy, so the card detail is shown only by views attached at call time.
     */
    @Override
    public void showDetails(Card card) {
        ShowDetailCardScreenCommand command = new ShowDetailCardScreenCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showDetails(card);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carried by CollapseAllItemsCommand under SkipStrategy, with no arguments to store.
     */
    @Override
    public void showEmptyState() {
        CollapseAllItemsCommand command = new CollapseAllItemsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy: a call made while detached is replayed once to the next attached
     * view, then dropped.
     */
    @Override
    public void showDeletePasswordDialog(PasswordModel passwordModel) {
        ShowDeletePasswordDialogCommand command = new ShowDeletePasswordDialogCommand(passwordModel);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showDeletePasswordDialog(passwordModel);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The discount card is delivered under SkipStrategy and is lost if no view is attached.
     */
    @Override
    public void showNotification(DiscountCard carddiscounts) {
        ShowDetailDiscountCardScreenCommand command = new ShowDetailDiscountCardScreenCommand(carddiscounts);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showNotification(carddiscounts);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike the other single-item screens here, this command uses ListUpdateStrategy, so whether
     * it is kept for later views is decided by that strategy.
     */
    @Override
    public void showPreview(Note item) {
        ShowNoteDetailScreenCommand command = new ShowNoteDetailScreenCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showPreview(item);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showCount and showPosition take the same kind of int but use separate command classes and
     * tags, so they are recorded independently. Both use SkipStrategy.
     */
    @Override
    public void showCount(int expanded) {
        SetPasswordItemExpandedCommand command = new SetPasswordItemExpandedCommand(expanded);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showCount(expanded);
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy, so an error raised while detached is shown once by the next view
     * and not again on later reattaches.
     */
    @Override
    public void showResult(ErrorCommand error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showResult(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy with no arguments. A call made while detached is delivered once
     * when a view attaches.
     */
    @Override
    public void showLoading() {
        ShowHellLockDialogCommand command = new ShowHellLockDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * hideList, showListEmpty, showListItem and setListRefreshing all share the tag list_state,
     * and each call replaces whichever of them was queued. For example, hideList followed by
     * setListRefreshing(true) leaves only the refreshing command for a newly attached view.
     */
    @Override
    public void hideList() {
        ClearListCommand command = new ClearListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.hideList();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy; the int is delivered only to views attached at call time.
     */
    @Override
    public void showPosition(int expanded) {
        SetPasswordItemCollapsedCommand command = new SetPasswordItemCollapsedCommand(expanded);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showPosition(expanded);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Another list_state command; it replaces any queued list state.
     */
    @Override
    public void showListEmpty() {
        HideListCommand command = new HideListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showListEmpty();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The error shares the list_state tag, so a later list_state call removes it from the queue
     * before any replay.
     */
    @Override
    public void showListItem(ErrorCommand error) {
        ShowListErrorCommand command = new ShowListErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showListItem(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Last list_state command wins, so a reattached view receives the most recent refreshing value
     * unless another list_state call came after it.
     */
    @Override
    public void setListRefreshing(boolean refreshing) {
        SetListEnabledCommand command = new SetListEnabledCommand(refreshing);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.setListRefreshing(refreshing);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy; the position is not kept for views that attach later.
     */
    @Override
    public void showSelected(int position) {
        ShowPurchaseDialogCommand command = new ShowPurchaseDialogCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showSelected(position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The card list is stored by reference, so changes made to that same list before a replay are
     * seen by the view. Replay behaviour comes from ListUpdateStrategy.
     */
    @Override
    public void showItems(List<Card> items) {
        UpdateCardsItemsListCommand command = new UpdateCardsItemsListCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Discount-card list under ListUpdateStrategy, stored by reference like the other list
     * updates.
     */
    @Override
    public void showNotifications(List<DiscountCard> notificationList) {
        UpdateDiscCardListCommand command = new UpdateDiscCardListCommand(notificationList);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showNotifications(notificationList);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy; the photo element is delivered only to views attached at call time.
     */
    @Override
    public void showSettings(PhotoElement photoElement) {
        StartDetailPhotoScreenCommand command = new StartDetailPhotoScreenCommand(photoElement);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showSettings(photoElement);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Note list under ListUpdateStrategy, stored by reference.
     */
    @Override
    public void showPreviews(List<Note> previewItems) {
        UpdateNotesListCommand command = new UpdateNotesListCommand(previewItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showPreviews(previewItems);
        }

        viewCommands.afterApply(command);
    }

    /**
     * File list under ListUpdateStrategy, stored by reference.
     */
    @Override
    public void showMedia(List<FileItem> files) {
        UpdateFilesItemsListCommand command = new UpdateFilesItemsListCommand(files);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showMedia(files);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class. For example, calls with
     * true then false replay only false to a view attaching later.
     */
    @Override
    public void showLoadingState(boolean selectionMode) {
        ShowAddItemButtonCommand command = new ShowAddItemButtonCommand(selectionMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showLoadingState(selectionMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy; the password model is not kept for later views.
     */
    @Override
    public void showDetailDialog(PasswordModel dialog) {
        ShowEditPasswordScreenCommand command = new ShowEditPasswordScreenCommand(dialog);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showDetailDialog(dialog);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as OnItemUnselectedCommand under SkipStrategy, which mirrors showItemAdded and is
     * likewise not replayed.
     */
    @Override
    public void updateItem(FileItem item, int selectedItemCount) {
        OnItemUnselectedCommand command = new OnItemUnselectedCommand(item, selectedItemCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.updateItem(item, selectedItemCount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy, so only the latest selectedItemCount is replayed. For example,
     * counts 1, 2 and 3 while detached leave only 3.
     */
    @Override
    public void showProgress(int selectedItemCount) {
        ShowSelectionModeCommand command = new ShowSelectionModeCommand(selectedItemCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showProgress(selectedItemCount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Password list under ListUpdateStrategy, stored by reference.
     */
    @Override
    public void showDialogs(List<PasswordModel> dialogList) {
        UpdatePasswordListCommand command = new UpdatePasswordListCommand(dialogList);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView2 viewState : views) {
            viewState.showDialogs(dialogList);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command passes a tag and a strategy class to ViewCommand. The strategy decides what the
     * queue does with the command, and the tag matters to tag-based strategies.
     */
    public class UpdateCardsItemsListCommand extends ViewCommand<SettingsView2> {
        public final List<Card> items;

        UpdateCardsItemsListCommand(List<Card> items) {
            super("updateCardsItemsList", ListUpdateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showItems(items);
        }
    }

    /**
     * With AddToEndSingleTagStrategy, adding this command removes any queued command tagged
     * list_state, whichever class it is.
     */
    public class ClearListCommand extends ViewCommand<SettingsView2> {
        ClearListCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.hideList();
        }
    }

    /**
     * Shares list_state with the clear, hide and error commands, so they form one slot in the
     * queue.
     */
    public class SetListEnabledCommand extends ViewCommand<SettingsView2> {
        public final boolean refreshing;

        SetListEnabledCommand(boolean refreshing) {
            super("list_state", AddToEndSingleTagStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.setListRefreshing(refreshing);
        }
    }

    /**
     * Calls showListEmpty on replay; it shares the list_state slot.
     */
    public class HideListCommand extends ViewCommand<SettingsView2> {
        HideListCommand() {
            super("list_state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showListEmpty();
        }
    }

    /**
     * Keeps the error reference for replay while it is the last list_state command.
     */
    public class ShowListErrorCommand extends ViewCommand<SettingsView2> {
        public final ErrorCommand error;

        ShowListErrorCommand(ErrorCommand error) {
            super("list_state", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showListItem(error);
        }
    }

    /**
     * SkipStrategy commands are never stored, so apply runs only through direct delivery.
     */
    public class NotifyItemMovedCommand extends ViewCommand<SettingsView2> {
        public final int positionStart;
        public final int itemCount;

        NotifyItemMovedCommand(int positionStart, int itemCount) {
            super("notifyItemMoved", SkipStrategy.class);
            this.positionStart = positionStart;
            this.itemCount = itemCount;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showRange(positionStart, itemCount);
        }
    }

    /**
     * OneExecutionStateStrategy removes this command after it reaches a view, so the error is not
     * shown twice.
     */
    public class ShowErrorMessageCommand extends ViewCommand<SettingsView2> {
        public final ErrorCommand error;

        ShowErrorMessageCommand(ErrorCommand error) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showResult(error);
        }
    }

    /**
     * One-shot command: the card is kept until the first view receives it.
     */
    public class ShowDeleteCardDialogCommand extends ViewCommand<SettingsView2> {
        public final Card card;

        ShowDeleteCardDialogCommand(Card card) {
            super("showDeleteCardDialog", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showMessage(card);
        }
    }

    /**
     * No fields; replay simply calls showEmptyState.
     */
    public class CollapseAllItemsCommand extends ViewCommand<SettingsView2> {
        CollapseAllItemsCommand() {
            super("collapseAllItems", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showEmptyState();
        }
    }

    /**
     * No fields; replay calls hideProgress.
     */
    public class ShowCreateCardScreenCommand extends ViewCommand<SettingsView2> {
        ShowCreateCardScreenCommand() {
            super("showCreateCardScreen", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.hideProgress();
        }
    }

    public class ShowPurchaseDialogCommand extends ViewCommand<SettingsView2> {
        public final int position;

        ShowPurchaseDialogCommand(int position) {
            super("showPurchaseDialog", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showSelected(position);
        }
    }

    /**
     * AddToEndSingleStrategy drops earlier instances of this class, keeping one selectionMode
     * value.
     */
    public class ShowAddItemButtonCommand extends ViewCommand<SettingsView2> {
        public final boolean selectionMode;

        ShowAddItemButtonCommand(boolean selectionMode) {
            super("showAddItemButton", AddToEndSingleStrategy.class);
            this.selectionMode = selectionMode;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showLoadingState(selectionMode);
        }
    }

    /**
     * One-shot command with no arguments; it calls showLoading.
     */
    public class ShowHellLockDialogCommand extends ViewCommand<SettingsView2> {
        ShowHellLockDialogCommand() {
            super("showHellLockDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showLoading();
        }
    }

    public class ShowDetailCardScreenCommand extends ViewCommand<SettingsView2> {
        public final Card card;

        ShowDetailCardScreenCommand(Card card) {
            super("showDetailCardScreen", SkipStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showDetails(card);
        }
    }

    /**
     * Tag updatePasswordListList, strategy ListUpdateStrategy; apply calls showDialogs.
     */
    public class UpdatePasswordListCommand extends ViewCommand<SettingsView2> {
        public final List<PasswordModel> dialogList;

        UpdatePasswordListCommand(List<PasswordModel> dialogList) {
            super("updatePasswordListList", ListUpdateStrategy.class);
            this.dialogList = dialogList;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showDialogs(dialogList);
        }
    }

    public class UpdateDiscCardListCommand extends ViewCommand<SettingsView2> {
        public final List<DiscountCard> notificationList;

        UpdateDiscCardListCommand(List<DiscountCard> notificationList) {
            super("updateDiscCardList", ListUpdateStrategy.class);
            this.notificationList = notificationList;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showNotifications(notificationList);
        }
    }

    /**
     * Same strategy as the other list updates; apply calls showPreviews.
     */
    public class UpdateNotesListCommand extends ViewCommand<SettingsView2> {
        public final List<Note> previewItems;

        UpdateNotesListCommand(List<Note> previewItems) {
            super("updateNotesList", ListUpdateStrategy.class);
            this.previewItems = previewItems;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showPreviews(previewItems);
        }
    }

    /**
     * Uses ListUpdateStrategy although it opens a single note, so it is queued like the list
     * updates.
     */
    public class ShowNoteDetailScreenCommand extends ViewCommand<SettingsView2> {
        public final Note item;

        ShowNoteDetailScreenCommand(Note item) {
            super("showNoteDetailScreen", ListUpdateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showPreview(item);
        }
    }

    public class ShowEditPasswordScreenCommand extends ViewCommand<SettingsView2> {
        public final PasswordModel dialog;

        ShowEditPasswordScreenCommand(PasswordModel dialog) {
            super("showEditPasswordScreen", SkipStrategy.class);
            this.dialog = dialog;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showDetailDialog(dialog);
        }
    }

    /**
     * Tag differs from SetPasswordItemExpandedCommand, so the two never displace each other.
     */
    public class SetPasswordItemCollapsedCommand extends ViewCommand<SettingsView2> {
        public final int expanded;

        SetPasswordItemCollapsedCommand(int expanded) {
            super("setPasswordItemCollapsed", SkipStrategy.class);
            this.expanded = expanded;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showPosition(expanded);
        }
    }

    public class SetPasswordItemExpandedCommand extends ViewCommand<SettingsView2> {
        public final int expanded;

        SetPasswordItemExpandedCommand(int expanded) {
            super("setPasswordItemExpanded", SkipStrategy.class);
            this.expanded = expanded;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showCount(expanded);
        }
    }

    /**
     * Carries two values, and replay passes both to setItemState.
     */
    public class SetPasswordVisibilityCommand extends ViewCommand<SettingsView2> {
        public final int position;
        public final boolean active;

        SetPasswordVisibilityCommand(int position, boolean active) {
            super("setPasswordVisibility", SkipStrategy.class);
            this.position = position;
            this.active = active;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.setItemState(position, active);
        }
    }

    /**
     * One-shot command holding the password model until the first delivery.
     */
    public class ShowDeletePasswordDialogCommand extends ViewCommand<SettingsView2> {
        public final PasswordModel passwordModel;

        ShowDeletePasswordDialogCommand(PasswordModel passwordModel) {
            super("showDeletePasswordDialog", OneExecutionStateStrategy.class);
            this.passwordModel = passwordModel;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showDeletePasswordDialog(passwordModel);
        }
    }

    public class ShowDetailDiscountCardScreenCommand extends ViewCommand<SettingsView2> {
        public final DiscountCard carddiscounts;

        ShowDetailDiscountCardScreenCommand(DiscountCard carddiscounts) {
            super("showDetailDiscountCardScreen", SkipStrategy.class);
            this.carddiscounts = carddiscounts;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showNotification(carddiscounts);
        }
    }

    /**
     * Tag updateFilesItemsList; apply calls showMedia.
     */
    public class UpdateFilesItemsListCommand extends ViewCommand<SettingsView2> {
        public final List<FileItem> files;

        UpdateFilesItemsListCommand(List<FileItem> files) {
            super("updateFilesItemsList", ListUpdateStrategy.class);
            this.files = files;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showMedia(files);
        }
    }

    public class OnItemUnselectedCommand extends ViewCommand<SettingsView2> {
        public final FileItem item;
        public final int selectedItemCount;

        OnItemUnselectedCommand(FileItem item, int selectedItemCount) {
            super("onItemUnselected", SkipStrategy.class);
            this.item = item;
            this.selectedItemCount = selectedItemCount;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.updateItem(item, selectedItemCount);
        }
    }

    /**
     * Replay calls showItemAdded with the stored item and count.
     */
    public class OnItemSelectedCommand extends ViewCommand<SettingsView2> {
        public final FileItem item;
        public final int selectedItemCount;

        OnItemSelectedCommand(FileItem item, int selectedItemCount) {
            super("onItemSelected", SkipStrategy.class);
            this.item = item;
            this.selectedItemCount = selectedItemCount;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showItemAdded(item, selectedItemCount);
        }
    }

    /**
     * AddToEndSingleStrategy keeps the latest count only.
     */
    public class ShowSelectionModeCommand extends ViewCommand<SettingsView2> {
        public final int selectedItemCount;

        ShowSelectionModeCommand(int selectedItemCount) {
            super("showSelectionMode", AddToEndSingleStrategy.class);
            this.selectedItemCount = selectedItemCount;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showProgress(selectedItemCount);
        }
    }

    public class StartDetailPhotoScreenCommand extends ViewCommand<SettingsView2> {
        public final PhotoElement photoElement;

        StartDetailPhotoScreenCommand(PhotoElement photoElement) {
            super("startDetailPhotoScreen", SkipStrategy.class);
            this.photoElement = photoElement;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.showSettings(photoElement);
        }
    }

    /**
     * Stores the boxed flag as given, including null.
     */
    public class SetItemsSelectedCommand extends ViewCommand<SettingsView2> {
        public final Boolean selected;

        SetItemsSelectedCommand(Boolean selected) {
            super("setItemsSelected", SkipStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(SettingsView2 viewState) {
            viewState.setFlag(selected);
        }
    }
}
