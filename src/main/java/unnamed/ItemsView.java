/*
 * Declares every command the presenter can send to the password list screen, and how Moxy's view
 * state replays each one to a view that attaches later. Skip commands reach only a view attached
 * at that moment. One-execution commands run once and are then dropped, and single commands keep
 * only their latest call. Commands tagged list_state replace one another, so a reattached view
 * sees just the last list state.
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
 * The password list tab's view (PasswordListFragment), as PasswordListPresenter drives it.
 */
public interface ItemsView extends MvpView {

    /**
     * SkipStrategy: navigation and row-level changes are not stored, so a view that is not
     * attached when the call is made never receives it.
     */
    @StateStrategyType(SkipStrategy.class)
    void onItemSelected(FileItem file, int position);

    @StateStrategyType(SkipStrategy.class)
    void notifyItemMoved(int fromPosition, int toPosition);

    /**
     * OneExecutionStateStrategy: a dialog request waits for an attached view, runs once, and is
     * then removed, so rotation does not show it again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeleteCardDialog(Card card);

    @StateStrategyType(SkipStrategy.class)
    void setPasswordVisibility(int position, boolean visible);

    @StateStrategyType(SkipStrategy.class)
    void setItemsSelected(Boolean selected);

    @StateStrategyType(SkipStrategy.class)
    void showDetailCardScreen(Card card);

    @StateStrategyType(SkipStrategy.class)
    void collapseAllItems();

    /**
     * Uses the project's ListUpdateStrategy, which the five update…List methods share.
     */
    @StateStrategyType(ListUpdateStrategy.class)
    void updateDiscountCardsItemsList(List<DiscountCard> discountCardItems);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeletePasswordDialog(PasswordModel password);

    @StateStrategyType(SkipStrategy.class)
    void showDetailDiscountCardScreen(DiscountCard discountCard);

    @StateStrategyType(SkipStrategy.class)
    void showNoteDetailScreen(Note note);

    @StateStrategyType(SkipStrategy.class)
    void setItemCollapsed(int position);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorMessage(ErrorCommand message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showHellLockDialog();

    @StateStrategyType(ListUpdateStrategy.class)
    void updatePasswordItemsList(List<PasswordModel> passwordItems);

    /**
     * The five list_state commands share one tag, so calling any of them drops the one kept
     * before. For example, showListLoading followed by showEmptyList leaves only showEmptyList for
     * a reattached view.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void showEmptyList();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void showListLoading();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void showListError(ErrorCommand message);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void setListLoading(boolean loading);

    @StateStrategyType(SkipStrategy.class)
    void showPurchaseDialog(int productId);

    @StateStrategyType(ListUpdateStrategy.class)
    void updateCardsItemsList(List<Card> cardItems);

    @StateStrategyType(SkipStrategy.class)
    void startDetailPhotoScreen(PhotoElement photo);

    @StateStrategyType(ListUpdateStrategy.class)
    void updateNotesList(List<Note> noteItems);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void showListMessage(ErrorCommand message);

    @StateStrategyType(ListUpdateStrategy.class)
    void updateFilesItemsList(List<FileItem> fileItems);

    /**
     * AddToEndSingleStrategy keeps only the latest call of this method, so a reattached view gets
     * the last visibility given.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAddItemButton(boolean visible);

    @StateStrategyType(SkipStrategy.class)
    void showEditPasswordScreen(PasswordModel password);

    @StateStrategyType(SkipStrategy.class)
    void onItemUnselected(FileItem file, int position);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSelectionMode(int mode);

    @StateStrategyType(SkipStrategy.class)
    void setItemExpanded(int position);

    @StateStrategyType(SkipStrategy.class)
    void showCreatePasswordScreen();
}
