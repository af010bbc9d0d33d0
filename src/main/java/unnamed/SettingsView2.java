/*
 * Declares the commands a Moxy view in the settings area accepts, each with a state strategy. The
 * strategy decides whether the view state keeps a call for views that attach later. Skip calls
 * reach only the views attached at that moment. OneExecution calls are held until delivered once.
 * AddToEndSingle keeps only the newest call of each command, and the list_state methods share one
 * slot. The default methods at the end give callers other names and route each call to an
 * annotated method, so the target's strategy decides how it is kept.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import moxy.viewstate.strategy.alias.Skip;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public interface SettingsView2 extends MvpView {

    @StateStrategyType(SkipStrategy.class)
    void hideProgress();

    @StateStrategyType(SkipStrategy.class)
    void showRange(int position, int itemCount);

    /**
     * Held until delivered once, so a card message raised while no view is attached still shows
     * after a view attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(Card message);

    @StateStrategyType(SkipStrategy.class)
    void setItemState(int position, boolean isSelected);

    @StateStrategyType(SkipStrategy.class)
    void setFlag(Boolean isSelected);

    @StateStrategyType(SkipStrategy.class)
    void showDetails(Card card);

    @StateStrategyType(SkipStrategy.class)
    void showEmptyState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeletePasswordDialog(PasswordModel card);

    @Skip
    void showNotification(DiscountCard card);

    @StateStrategyType(ListUpdateStrategy.class)
    void showPreview(Note preview);

    @StateStrategyType(SkipStrategy.class)
    void showCount(int count);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showResult(ErrorCommand result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoading();

    /**
     * These four methods share the "list_state" tag under AddToEndSingleTagStrategy, so they are
     * grouped as one list state. This tag differs from "pin_state" in the settings view state.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void hideList();

    @StateStrategyType(SkipStrategy.class)
    void showPosition(int position);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void showListEmpty();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void showListItem(ErrorCommand errors);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "list_state")
    void setListRefreshing(boolean refreshing);

    @StateStrategyType(SkipStrategy.class)
    void showSelected(int position);

    @StateStrategyType(ListUpdateStrategy.class)
    void showItems(List<Card> items);

    @StateStrategyType(ListUpdateStrategy.class)
    void showNotifications(List<DiscountCard> cards);

    @StateStrategyType(SkipStrategy.class)
    void showSettings(PhotoElement settings);

    @StateStrategyType(ListUpdateStrategy.class)
    void showPreviews(List<Note> previews);

    @StateStrategyType(ListUpdateStrategy.class)
    void showMedia(List<FileItem> media);

    /**
     * Only the newest call is kept, so a reattached view gets the last loading value, not every
     * toggle in between.
     */
    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showLoadingState(boolean loading);

    @StateStrategyType(SkipStrategy.class)
    void showDetailDialog(PasswordModel passwordModel);

    @StateStrategyType(SkipStrategy.class)
    void updateItem(FileItem fileItem, int position);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showProgress(int progress);

    @StateStrategyType(SkipStrategy.class)
    void showItemAdded(FileItem timerItem, int position);

    @StateStrategyType(ListUpdateStrategy.class)
    void showDialogs(List<PasswordModel> passwordModelS);

    /*
     * CardListPresenter's names for the same commands. Each forwards to the method the view
     * implements, so ItemsViewState2 records it under its own tag and strategy.
     */

    default void showAccessRestricted() {
        // Lands on a OneExecution command, so the request survives while the view is detached and
        // then runs once.
        showLoading();
    }

    default void showError(ErrorCommand error) {
        showResult(error);
    }

    default void showLoadingError(ErrorCommand error) {
        // showLoadingError, showEmpty and showContent all end up under the list_state tag.
        // Example: calling showLoadingError and then showContent leaves only the showListEmpty
        // command to replay, because the later tagged command replaces the earlier one.
        showListItem(error);
    }

    default void showEmpty(boolean filtered) {
        // The filtered flag arrives unchanged as the refreshing argument, so it is the value that
        // occupies the list_state slot.
        setListRefreshing(filtered);
    }

    default void showContent() {
        showListEmpty();
    }

    default void showTagSelected(FileItem item, int position) {
        showItemAdded(item, position);
    }

    default void showTagDeselected(FileItem item, int position) {
        updateItem(item, position);
    }

    default void showSelectedCount(int count) {
        // Through showProgress the count is kept by AddToEndSingleStrategy, so a view that
        // attaches later sees only the latest count.
        showProgress(count);
    }

    default void setSelectionMode(boolean enabled) {
        // The value is boxed into setFlag's Boolean. Under the Skip strategy the change is lost if
        // no view is attached.
        setFlag(enabled);
    }

    default void showCardMoved(int from, int to) {
        showRange(from, to);
    }

    default void confirmCardDeletion(Card card) {
        // Goes through showMessage's OneExecution strategy, so a pending deletion prompt waits for
        // a view instead of being dropped.
        showMessage(card);
    }

    default void confirmSectionDeletion(PasswordModel password) {
        showDeletePasswordDialog(password);
    }

    default void closeSwipes() {
        // Goes through the skipped showEmptyState, so closing swipes is never replayed to a view
        // that attaches later.
        showEmptyState();
    }

    default void openSection(PasswordModel password) {
        showDetailDialog(password);
    }

    default void updateElement(PhotoElement photo) {
        showSettings(photo);
    }

    default void showSectionChecked(int position) {
        // Both checked and unchecked positions go to skipped methods, so a reattached view gets no
        // section marks through this path.
        showCount(position);
    }

    default void showSectionUnchecked(int position) {
        showPosition(position);
    }

    default void setSectionExpanded(int position, boolean expanded) {
        // expanded becomes setItemState's isSelected argument, which is skipped and never stored.
        setItemState(position, expanded);
    }

    default void setAddButtonVisible(boolean visible) {
        showLoadingState(visible);
    }

    default void openFolder(DiscountCard card) {
        showNotification(card);
    }

    default void openNote(Note note) {
        showPreview(note);
    }

    default void openCardDetails(Card card) {
        showDetails(card);
    }

    default void showCards(List<Card> cards) {
        showItems(cards);
    }

    default void showSections(List<PasswordModel> passwords) {
        showDialogs(passwords);
    }

    default void showTags(List<FileItem> files) {
        showMedia(files);
    }
}
