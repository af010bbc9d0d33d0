/*
 * Drives a card list screen that can also show search results for sections, folders, items and
 * tags, and pushes every result to a SettingsView2 view state. setSearchQuery resets a pending
 * counter, always starts the card search, and starts each other search whose enabled flag is on.
 * Success handlers store their list and pass it to the view, and success and error handlers mark
 * the step done (card handlers only when cardsEnabled); when the count falls back to zero,
 * checkEmpty decides whether to show the empty state. Drag handlers pause the SyncController and
 * block card reloads until scrolling settles, and then the new card order is saved. Deleting takes
 * two calls: openCard or selectSection stores the target and asks the view to confirm, then
 * loadCardStatus or loadSelectedDetails deletes it.
 */
package com.cysavio.secureapp.ui.card.list;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import unnamed.Card;
import unnamed.ListUtils;
import unnamed.DiscountCard;
import unnamed.DisposableUtils;
import unnamed.ElementsInteractor;
import unnamed.ErrorCommand;
import unnamed.ErrorParser;
import unnamed.FileItem;
import unnamed.DiscountCardInteractor;
import unnamed.Note;
import unnamed.PasswordModel;
import unnamed.PhotoElement;
import unnamed.PasswordInteractor;
import unnamed.CardsInteractor;
import unnamed.SettingsView2;
import unnamed.SubscriptionInteractor;
import unnamed.SyncController;
import unnamed.NotesInteractor;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class CardListPresenter extends MvpPresenter<SettingsView2> {
    private final ErrorParser errorMapper;
    private final Scheduler scheduler;
    private final CardsInteractor cardRepository;
    private final SubscriptionInteractor accessChecker;
    private final SyncController loader;
    private final PasswordInteractor sectionRepository;
    private final ElementsInteractor itemRepository;
    private final DiscountCardInteractor folderRepository;
    private final NotesInteractor tagRepository;
    /**
     * Current card list. moveCard swaps entries in place, and onIdleAfterScroll saves their ids in
     * this order.
     */
    private List<Card> cards = new ArrayList<>();
    /**
     * Holds every live subscription so onDestroy can end them all in one call; each per-search
     * Disposable field below is also added here.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Disposable cardsDisposable;
    private Disposable cardStatusDisposable;
    private Disposable foldersDisposable;
    private Disposable tagsDisposable;
    private Disposable itemsDisposable;
    private Disposable sectionsDisposable;
    private Disposable selectedDetailsDisposable;
    /**
     * True from onDragStarted until onIdleAfterScroll, so reloadIfAllowed skips reloadCards while
     * a drag is in progress.
     */
    private boolean reloadBlocked;
    /**
     * Position where the last drag started, -1 until the first drag; onIdleAfterScroll saves the
     * order only when the end position differs from it.
     */
    private int selectedPosition = -1;
    /**
     * Card and section waiting for deletion. openCard and selectSection set them after the access
     * check, and loadCardStatus and loadSelectedDetails read them.
     */
    private Card selectedCard;
    private PasswordModel selectedItem;

    private List<PasswordModel> sections = new ArrayList<>();
    private List<DiscountCard> folders = new ArrayList<>();

    /**
     * Membership is decided by PasswordModel's equals and hashCode, not by list position, so the
     * same section stays checked or expanded wherever it appears.
     */
    private final HashSet<PasswordModel> checkedSections = new HashSet<>();
    private final HashSet<PasswordModel> expandedSections = new HashSet<>();

    private List<Note> items = new ArrayList<>();
    /**
     * Tags in selection mode, kept in insertion order; clearSelection empties the set and turns
     * selection mode off.
     */
    private LinkedHashSet<FileItem> selectedTags = new LinkedHashSet<>();

    /**
     * Counts searches still in flight. Reload methods increment it and the success and error
     * handlers decrement it. When it reaches zero, loadComplete is set and checkEmpty runs.
     */
    private int pendingLoads = 0;
    private boolean loadComplete = false;
    private String searchQuery;
    private List<FileItem> tagList = new ArrayList<>();
    /**
     * Set by the setters at the end of the class. setSearchQuery calls reloadSections,
     * reloadFolders, reloadTags and reloadItems only when their flag is on, and cardsEnabled
     * decides whether the card search counts toward pendingLoads.
     */
    private boolean cardsEnabled;
    private boolean foldersEnabled;
    private boolean tagsEnabled;
    private boolean itemsEnabled;
    private boolean loadOnResume;
    private boolean sectionsEnabled;

    public CardListPresenter(CardsInteractor cardRepository, SubscriptionInteractor accessChecker, SyncController loader, Scheduler scheduler, ErrorParser errorMapper, PasswordInteractor sectionRepository, ElementsInteractor itemRepository, DiscountCardInteractor folderRepository, NotesInteractor tagRepository) {
        this.cardRepository = cardRepository;
        this.accessChecker = accessChecker;
        this.loader = loader;
        this.scheduler = scheduler;
        this.errorMapper = errorMapper;
        this.sectionRepository = sectionRepository;
        this.itemRepository = itemRepository;
        this.folderRepository = folderRepository;
        this.tagRepository = tagRepository;
    }

    /**
     * Replaces folders with the result, shows it, and completes one pending step; reloadFolders
     * also calls this directly with an empty list when there is no query.
     */
    private void onFoldersLoaded(List<DiscountCard> folders2) {
        this.folders = folders2;
        getViewState().showNotifications(this.folders);
        onLoadStepDone();
    }

    /**
     * Shows the loading error only when no folders are on screen yet, so an older result stays
     * visible after a failed refresh. The step still counts as done so the counter can reach zero.
     */
    private void onFoldersError(Throwable throwable) {
        ErrorCommand error = this.errorMapper.parse(throwable);
        if (this.folders.isEmpty()) {
            getViewState().showLoadingError(error);
        }
        onLoadStepDone();
    }

    private void onItemsLoaded(List<Note> list) {
        this.items = list;
        ((SettingsView2) getViewState()).showPreviews(list);
        onLoadStepDone();
    }

    private void onItemsError(Throwable throwable) {
        ErrorCommand error = this.errorMapper.parse(throwable);
        if (this.items.isEmpty()) {
            getViewState().showLoadingError(error);
        }
        onLoadStepDone();
    }

    /**
     * A failed section delete is shown as a general error rather than a loading error and does not
     * touch pendingLoads.
     */
    private void onSelectedItemError(Throwable throwable) {
        ErrorCommand error = this.errorMapper.parse(throwable);
        getViewState().showError(error);
    }

    private void onSectionsLoaded(List<PasswordModel> list) {
        this.sections = list;
        ((SettingsView2) getViewState()).showSections(list);
        onLoadStepDone();
    }

    private void onSectionsError(Throwable throwable) {
        // Section search failures are parsed but not shown to the user.
        this.errorMapper.parse(throwable);
        this.sections.isEmpty();
        onLoadStepDone();
    }

    private void onTagsLoaded(List<FileItem> list) {
        this.tagList = list;
        ((SettingsView2) getViewState()).showTags(list);
        onLoadStepDone();
    }

    private void onLoadStepDone() {
        this.pendingLoads--;
        if (this.pendingLoads == 0) {
            this.loadComplete = true;
            checkEmpty();
        }
    }

    /**
     * Adds or removes the tag only while the selection already holds at least one tag, and then
     * reports the new count. With an empty set it falls through to clearSelection, which leaves an
     * empty set unchanged, so nothing in this method starts selection mode.
     */
    private void toggleTag(int itemPosition, FileItem item) {
        if (!this.selectedTags.isEmpty()) {
            if (this.selectedTags.contains(item)) {
                this.selectedTags.remove(item);
                getViewState().showTagDeselected(item, itemPosition);
            } else {
                this.selectedTags.add(item);
                getViewState().showTagSelected(item, itemPosition);
            }
            getViewState().showSelectedCount(this.selectedTags.size());
            return;
        }
        clearSelection();
    }

    /**
     * Hides the list first when no cards are shown yet, hands any earlier card search to
     * disposeAndRemove, and delivers the new result on the injected scheduler. The card search is
     * counted only when cardsEnabled, matching the decrements in onCardsLoaded and
     * onCardsLoadError.
     */
    private void reloadCards() {
        if (this.cards.isEmpty()) {
            getViewState().hideList();
        }
        DisposableUtils.disposeAndRemove(this.cardsDisposable, this.compositeDisposable);
        if (this.cardsEnabled) {
            incrementPendingLoads();
        }
        // Unlike the folder, item and section searches, cards are searched even when the query is
        // null or empty.
        Disposable cardsDisposable1 = this.cardRepository.search(this.searchQuery).observeOn(this.scheduler).subscribe(list -> {
            onCardsLoaded(list);
        }, throwable -> {
            onCardsLoadError(throwable);
        });
        this.cardsDisposable = cardsDisposable1;
        this.compositeDisposable.add(cardsDisposable1);
    }

    private void reloadFolders() {
        // With a null or empty query the search is skipped: the step is counted and then completed
        // at once with an empty list, which keeps the pending count balanced.
        if (TextUtils.isEmpty(this.searchQuery)) {
            incrementPendingLoads();
            onFoldersLoaded(Collections.emptyList());
            return;
        }
        DisposableUtils.disposeAndRemove(this.foldersDisposable, this.compositeDisposable);
        incrementPendingLoads();
        Disposable foldersDisposable1 = this.folderRepository.search(this.searchQuery).observeOn(this.scheduler).subscribe(list -> {
            onFoldersLoaded(list);
        }, throwable -> {
            onFoldersError(throwable);
        });
        this.foldersDisposable = foldersDisposable1;
        this.compositeDisposable.add(foldersDisposable1);
    }

    private void reloadItems() {
        // Same empty-query shortcut as reloadFolders, completing the step with an empty item list.
        if (TextUtils.isEmpty(this.searchQuery)) {
            incrementPendingLoads();
            onItemsLoaded(Collections.emptyList());
            return;
        }
        DisposableUtils.disposeAndRemove(this.itemsDisposable, this.compositeDisposable);
        incrementPendingLoads();
        Disposable itemsDisposable1 = this.tagRepository.search(this.searchQuery).observeOn(this.scheduler).subscribe(list -> {
            onItemsLoaded(list);
        }, throwable -> {
            onItemsError(throwable);
        });
        this.itemsDisposable = itemsDisposable1;
        this.compositeDisposable.add(itemsDisposable1);
    }

    private void reloadSections() {
        // Same empty-query shortcut, completing the step with an empty section list.
        if (TextUtils.isEmpty(this.searchQuery)) {
            incrementPendingLoads();
            onSectionsLoaded(Collections.emptyList());
            return;
        }
        DisposableUtils.disposeAndRemove(this.sectionsDisposable, this.compositeDisposable);
        incrementPendingLoads();
        Disposable sectionsDisposable1 = this.sectionRepository.search(this.searchQuery).observeOn(this.scheduler).subscribe(list -> {
            onSectionsLoaded(list);
        }, throwable -> {
            onSectionsError(throwable);
        });
        this.sectionsDisposable = sectionsDisposable1;
        this.compositeDisposable.add(sectionsDisposable1);
    }

    /**
     * Tags are searched even with an empty query. A failure is shown through onCardError, and
     * because there is no tag-specific error handler, the step is then completed by hand.
     */
    private void reloadTags() {
        DisposableUtils.disposeAndRemove(this.tagsDisposable, this.compositeDisposable);
        incrementPendingLoads();
        Disposable tagsDisposable1 = this.itemRepository.search(this.searchQuery).observeOn(this.scheduler).subscribe(list -> {
            onTagsLoaded(list);
        }, throwable -> {
            onCardError(throwable);
            onLoadStepDone();
        });
        this.tagsDisposable = tagsDisposable1;
        this.compositeDisposable.add(tagsDisposable1);
    }

    private void moveCard(int i, int i2) {
        Collections.swap(this.cards, i, i2);
        getViewState().showCardMoved(i, i2);
    }

    /**
     * Shows the empty state only when all five lists (tags, sections, cards, folders, items) are
     * empty. This method never calls showEmpty(false); the view leaves that state through later
     * calls such as showContent.
     */
    private void checkEmpty() {
        boolean isNotesEmpty = this.tagList.isEmpty();
        boolean isCardsEmpty = this.sections.isEmpty();
        boolean isFoldersEmpty = this.cards.isEmpty();
        boolean isError = this.folders.isEmpty();
        boolean isEmpty = this.items.isEmpty();
        if (isNotesEmpty && isCardsEmpty && isFoldersEmpty && isError && isEmpty) {
            getViewState().showEmpty(true);
        }
    }

    private void clearSelection() {
        if (!this.selectedTags.isEmpty()) {
            this.selectedTags.clear();
            getViewState().showSelectedCount(this.selectedTags.size());
            getViewState().setSelectionMode(false);
        }
    }

    /**
     * Caps the counter at 5, the number of reload methods that increment it.
     */
    private void incrementPendingLoads() {
        int i = this.pendingLoads;
        if (i < 5) {
            this.pendingLoads = i + 1;
        }
    }

    /**
     * Receives the isLimitReached answer for the current card count: true makes the view call
     * showSelected with that count, and false hides the progress indicator.
     */
    private void onCheckResult(Boolean bool) throws Throwable {
        if (bool.booleanValue()) {
            getViewState().showSelected(this.cards.size());
        } else {
            getViewState().hideProgress();
        }
    }

    private void reloadIfAllowed() throws Throwable {
        if (!this.reloadBlocked) {
            reloadCards();
        }
    }

    private void onCardError(Throwable throwable) {
        ErrorCommand error = this.errorMapper.parse(throwable);
        getViewState().showError(error);
    }

    /**
     * When cards are shown on their own (cardsEnabled false), an empty result shows the empty
     * state, flagged true only if a query is active. For example, query "abc" with no cards gives
     * showEmpty(true), while a null or empty query gives showEmpty(false). Any other case shows
     * the content.
     */
    private void onCardsLoaded(List<Card> list) {
        this.cards = list;
        ((SettingsView2) getViewState()).showCards(this.cards);
        if (this.cardsEnabled) {
            onLoadStepDone();
        }
        if (this.cards.isEmpty() && !this.cardsEnabled) {
            String query = this.searchQuery;
            getViewState().showEmpty(!TextUtils.isEmpty(query));
            return;
        }
        getViewState().showContent();
    }

    private void onCardsLoadError(Throwable throwable) {
        ErrorCommand error = this.errorMapper.parse(throwable);
        // As with folders, the loading error replaces the screen only when no cards are shown yet.
        if (this.cards.isEmpty()) {
            getViewState().showLoadingError(error);
        }
        if (this.cardsEnabled) {
            onLoadStepDone();
        }
    }

    /**
     * First of two delete steps: stores the card and asks the view to confirm. Restricted users
     * only see the restriction notice, and selectedCard keeps its previous value.
     */
    public void openCard(Card card) {
        if (accessChecker.isRestricted()) {
            getViewState().showAccessRestricted();
            return;
        }
        this.selectedCard = card;
        getViewState().confirmCardDeletion(card);
    }

    /**
     * Second delete step: openCard must have run first, because selectedCard is dereferenced here.
     * Any earlier delete subscription is handed to disposeAndRemove, and on success the view
     * closes open swipes.
     */
    public void loadCardStatus() {
        DisposableUtils.disposeAndRemove(this.cardStatusDisposable, this.compositeDisposable);
        this.cardStatusDisposable = this.cardRepository.delete(this.selectedCard.getId()).observeOn(this.scheduler).subscribe(((SettingsView2) getViewState())::closeSwipes, throwable -> {
            onCardError(throwable);
        });
        this.compositeDisposable.add(this.cardStatusDisposable);
    }

    public void selectSection(PasswordModel section) {
        if (this.accessChecker.isRestricted()) {
            getViewState().showAccessRestricted();
            return;
        }
        this.selectedItem = section;
        getViewState().confirmSectionDeletion(section);
    }

    /**
     * Section version of loadCardStatus; it deletes the section stored by selectSection and
     * reports failures through onSelectedItemError.
     */
    public void loadSelectedDetails() {
        DisposableUtils.disposeAndRemove(this.selectedDetailsDisposable, this.compositeDisposable);
        this.selectedDetailsDisposable = this.sectionRepository.delete(this.selectedItem.getId()).observeOn(this.scheduler).subscribe(((SettingsView2) getViewState())::closeSwipes, this::onSelectedItemError);
        this.compositeDisposable.add(this.selectedDetailsDisposable);
    }

    /**
     * Ends a drag by unblocking reloads and resuming the loader. It saves the card id order only
     * if the end position i differs from the start; a drag from 2 that ends at 2 saves nothing.
     * After the save, cards reload unless a new drag has started in the meantime.
     */
    @SuppressLint("CheckResult")
    public void onIdleAfterScroll(int i) {
        this.reloadBlocked = false;
        this.loader.setPaused(false);
        if (i != this.selectedPosition) {
            this.cardRepository.saveOrder(ListUtils.map(this.cards, Card::getId)).observeOn(this.scheduler).subscribe(() -> {
                reloadIfAllowed();
            }, throwable -> {
                onCardError(throwable);
            });
        }
    }

    /**
     * Starts a drag: records the start position, blocks reloads, hands the running card search to
     * disposeAndRemove so its result cannot replace the list being reordered, closes swipes and
     * pauses the loader.
     */
    public void onDragStarted(int i) {
        this.selectedPosition = i;
        this.reloadBlocked = true;
        DisposableUtils.disposeAndRemove(this.cardsDisposable, this.compositeDisposable);
        getViewState().closeSwipes();
        this.loader.setPaused(true);
    }

    public void onSectionClick(PasswordModel section) {
        if (this.accessChecker.isRestricted()) {
            getViewState().showAccessRestricted();
        } else {
            getViewState().openSection(section);
        }
    }

    /**
     * Toggles the element in the tag selection, then asks the view to redraw it.
     */
    public void onItemToggled(int i, PhotoElement element) {
        toggleTag(i, element);
        getViewState().updateElement(element);
    }

    public void toggleSectionChecked(int i, PasswordModel section) {
        if (this.checkedSections.contains(section)) {
            this.checkedSections.remove(section);
            getViewState().showSectionUnchecked(i);
            return;
        }
        this.checkedSections.add(section);
        getViewState().showSectionChecked(i);
    }

    /**
     * Moves one card by adjacent swaps, and the view is told of each swap. moveItem(1, 3) swaps 1
     * with 2 and then 2 with 3, so the card at 1 ends at 3 and the cards at 2 and 3 shift to 1 and
     * 2.
     */
    public void moveItem(int i, int i2) {
        if (i < i2) {
            while (i < i2) {
                moveCard(i, i + 1);
                i++;
            }
            return;
        }
        while (i > i2) {
            moveCard(i, i - 1);
            i--;
        }
    }

    public void toggleSectionExpanded(int i, PasswordModel section) {
        if (this.expandedSections.contains(section)) {
            this.expandedSections.remove(section);
            getViewState().setSectionExpanded(i, false);
            return;
        }
        this.expandedSections.add(section);
        getViewState().setSectionExpanded(i, true);
    }

    public void setSearchQuery(String str) {
        // TextUtils.equals treats two nulls as equal. The reloads below run only when str differs
        // from the current query.
        if (!TextUtils.equals(this.searchQuery, str)) {
            this.searchQuery = str;
            // Starts a fresh count for this query; each reload method below increments it for the
            // searches it starts.
            this.pendingLoads = 0;

            // Cards reload on every query change; the other kinds follow their enabled flags.
            this.reloadCards();
            if (this.sectionsEnabled) {
                this.reloadSections();
            }
            if (this.foldersEnabled) {
                this.reloadFolders();
            }
            if (this.tagsEnabled) {
                this.reloadTags();
            }
            if (this.itemsEnabled) {
                this.reloadItems();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Disposing the composite ends every subscription added to it, and a disposed
        // CompositeDisposable also disposes anything added to it later.
        super.onDestroy();
        this.compositeDisposable.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        reloadCards();
        getViewState().setAddButtonVisible(true);
    }

    /**
     * Restricted users see the notice. Otherwise, accessChecker is asked whether the current card
     * count has reached the limit, and the answer goes to onCheckResult.
     */
    public void confirmDelete() {
        if (this.accessChecker.isRestricted()) {
            getViewState().showAccessRestricted();
        } else {
            this.accessChecker.isLimitReached(this.cards.size()).observeOn(this.scheduler).subscribe(bool -> {
                onCheckResult(bool);
            });
        }
    }

    public void onFolderClick(DiscountCard folder) {
        this.getViewState().openFolder(folder);
    }

    public void onFolderEdit(DiscountCard folder) {
        this.getViewState().openFolder(folder);
    }

    /**
     * The add button is hidden while loading is visible and shown otherwise.
     */
    public void setLoadingVisible(boolean z) {
        getViewState().setAddButtonVisible(!z);
    }

    public void onItemClick(Note note) {
        getViewState().openNote(note);
    }

    public void reload() {
        reloadCards();
    }

    public void setLoadOnResume(boolean z) {
        this.loadOnResume = z;
    }

    public void setFoldersEnabled(boolean z) {
        this.foldersEnabled = z;
    }

    public void setCardsEnabled(boolean z) {
        this.cardsEnabled = z;
    }

    public void setTagsEnabled(boolean z) {
        this.tagsEnabled = z;
    }

    public void setItemsEnabled(boolean z) {
        this.itemsEnabled = z;
    }

    public void setSectionsEnabled(boolean z) {
        this.sectionsEnabled = z;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller change the presenter's
     * state; the same holds for the other two set getters.
     */
    public HashSet<PasswordModel> getCheckedSections() {
        return this.checkedSections;
    }

    public HashSet<FileItem> getSelectedTags() {
        return this.selectedTags;
    }

    public HashSet<PasswordModel> getExpandedSections() {
        return this.expandedSections;
    }

    public void showCard(Card card) {
        this.getViewState().openCardDetails(card);
    }
}
