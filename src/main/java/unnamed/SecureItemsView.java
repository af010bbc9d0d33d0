/*
 * Declares every command NoteListPresenter can send to the notes tab, each with a Moxy strategy
 * that decides whether it is kept for a view that attaches later. Skip-strategy commands reach
 * only the views attached at that moment. AddToEndSingle ones keep only their latest call, and
 * OneExecution ones run once, possibly after the next attach. The list updates use
 * ListUpdateStrategy.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The notes tab's view (NoteListFragment), as NoteListPresenter drives it.
 */
public interface SecureItemsView extends MvpView {

    /**
     * A selection change is lost if no view is attached; a reattached view does not learn of it
     * from this command.
     */
    @StateStrategyType(SkipStrategy.class)
    void onItemSelected(FileItem file, int position);

    @StateStrategyType(value = SkipStrategy.class, tag = "notifyItemMoved")
    void moveItem(int fromPosition, int toPosition);

    /**
     * The tag only names the command; OneExecutionStateStrategy still shows the delete dialog just
     * once.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "showDeleteCardDialog")
    void deleteCard(Card card);

    @StateStrategyType(SkipStrategy.class)
    void setPasswordVisibility(int position, boolean isVisible);

    @StateStrategyType(ListUpdateStrategy.class)
    void updateItemsList(List<Note> items);

    @StateStrategyType(SkipStrategy.class)
    void setItemsSelected(Boolean isSelected);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeleteNoteDialog(Note note);

    @StateStrategyType(value = SkipStrategy.class, tag = "showDetailCardScreen")
    void showCardDetail(Card card);

    @StateStrategyType(SkipStrategy.class)
    void collapseAllItems();

    @StateStrategyType(value = ListUpdateStrategy.class, tag = "updateDiscountCardsItemsList")
    void updateDiscountCardsList(List<DiscountCard> discountCards);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeletePasswordDialog(PasswordModel passwordModel);

    @StateStrategyType(value = SkipStrategy.class, tag = "showDetailDiscountCardScreen")
    void showDiscountCardDetail(DiscountCard discountCard);

    @StateStrategyType(value = SkipStrategy.class, tag = "showNoteDetailScreen")
    void showNoteDetail(Note note);

    @StateStrategyType(SkipStrategy.class)
    void setItemCollapsed(int position);

    /**
     * An error sent while no view is attached waits for the next view and is then shown once.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorMessage(ErrorCommand error);

    /**
     * Kept and replayed to each newly attached view until a later showHellLockDialog call replaces
     * it.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showHellLockDialog();

    @StateStrategyType(ListUpdateStrategy.class)
    void updatePasswordItemsList(List<PasswordModel> passwordItems);

    /**
     * The four list_state commands share one tag under AddToEndSingleTagStrategy, so a new one
     * replaces whichever of them is queued. After setListLoading(true) and then showListError(e),
     * a later view gets only the error.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void showListState();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void hideListState();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void showListError(ErrorCommand error);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void setListLoading(boolean isLoading);

    @StateStrategyType(SkipStrategy.class)
    void showPurchaseDialog(int itemId);

    @StateStrategyType(value = ListUpdateStrategy.class, tag = "updateCardsItemsList")
    void updateCardsList(List<Card> cards);

    @StateStrategyType(value = SkipStrategy.class, tag = "startDetailPhotoScreen")
    void startPhotoDetail(PhotoElement element);

    @StateStrategyType(value = ListUpdateStrategy.class, tag = "updateFilesItemsList")
    void updateFilesList(List<FileItem> files);

    /**
     * Only the latest visibility is kept, so hiding and then showing the button replays just the
     * show.
     */
    @StateStrategyType(value = AddToEndSingleStrategy.class, tag = "showAddItemButton")
    void setAddItemButtonVisible(boolean isVisible);

    @StateStrategyType(SkipStrategy.class)
    void onItemUnselected(FileItem file, int position);

    @StateStrategyType(SkipStrategy.class)
    void showCreateNoteScreen();

    /**
     * A view attaching after counts of 3 and then 5 gets showSelectionMode(5) alone.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSelectionMode(int selectionItemsCount);

    @StateStrategyType(SkipStrategy.class)
    void setItemExpanded(int position);

    /*
     * NoteListPresenter's name for the password menu; forwards to the method the view implements.
     */

    default void showPasswordDetail(PasswordModel password) {
        showDeletePasswordDialog(password);
    }
}
