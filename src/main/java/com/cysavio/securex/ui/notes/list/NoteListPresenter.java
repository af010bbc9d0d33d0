/*
 * Drives a combined list screen of notes, passwords, cards, discount cards and photo entries. It
 * loads notes, and when the setter flags allow it, searches the other four kinds for the current
 * query, sending each result to the view. Each load is an RxJava subscription observed on the
 * injected scheduler and kept in one CompositeDisposable, with one field per kind so a newer load
 * disposes the older one. A shared pendingLoads counter rises when a counted load starts and falls
 * when it reports, whether it succeeds or fails; at zero, the empty state is checked across all
 * five lists. Item actions check the lock first and remember the chosen item, which a later delete
 * call uses by id; notes can also be reordered by drag and the new order saved.
 */
package com.cysavio.securex.ui.notes.list;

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
import unnamed.CardsInteractor;
import unnamed.DiscountCard;
import unnamed.DisposableUtils;
import unnamed.ElementsInteractor;
import unnamed.ErrorCommand;
import unnamed.ErrorParser;
import unnamed.FileItem;
import unnamed.DiscountCardInteractor;
import unnamed.ListUtils;
import unnamed.Note;
import unnamed.NotesInteractor;
import unnamed.PasswordModel;
import unnamed.PasswordInteractor;
import unnamed.PhotoElement;
import unnamed.SyncController;
import unnamed.SecureItemsView;
import unnamed.SubscriptionInteractor;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class NoteListPresenter extends MvpPresenter<SecureItemsView> {

    private final NotesInteractor noteRepository;
    private final PasswordInteractor passwordRepository;
    private final DiscountCardInteractor itemRepository;
    private final ElementsInteractor folderRepository;
    private final SubscriptionInteractor lockManager;
    private final SyncController screenSecurity;
    private final Scheduler scheduler;
    private final ErrorParser errorMapper;
    private final CardsInteractor searchRepository;

    /**
     * Set from outside. While true, the notes load is counted in pendingLoads, and an empty notes
     * result does not show the empty state by itself.
     */
    private boolean loadingInProgress;

    private List<Note> groups = new ArrayList<>();
    private List<PasswordModel> passwords = new ArrayList<>();
    private CompositeDisposable disposables = new CompositeDisposable();
    private final HashSet<PasswordModel> selectedPasswords = new HashSet<>();
    private List<DiscountCard> folders = new ArrayList<>();
    private List<Card> cards = new ArrayList<>();
    private List<FileItem> items = new ArrayList<>();
    private LinkedHashSet<FileItem> selectedItems = new LinkedHashSet<>();
    /**
     * Both sets match items by PasswordModel's equals and hashCode, so two equal models count as
     * one entry.
     */
    private final HashSet<PasswordModel> markedPasswords = new HashSet<>();

    private Disposable passwordDisposable;
    private Disposable passwordsSearchDisposable;
    private Disposable notesDisposable;
    private Disposable notesSearchDisposable;
    private Disposable categoriesDisposable;
    private Disposable searchDisposable;
    private Disposable groupDisposable;
    private Disposable cardDisposable;

    private PasswordModel selectedPassword;
    private Note selectedGroup;
    private DiscountCard selectedFolder;
    private Card selectedCard;

    private boolean skipReload;
    /**
     * Position where the current drag began, or -1 before any drag. A drop at this same position
     * saves nothing.
     */
    private int pendingPosition = -1;

    /**
     * Each of these flags decides whether onSearchQueryChanged reruns that search. All start
     * false, so only notes reload until a setter turns one on.
     */
    private boolean reloadPasswordsOnSearch;
    private boolean searchNotesOnChange;
    private boolean searchCategoriesOnChange;
    private boolean searchItemsOnChange;

    public NoteListPresenter(NotesInteractor noteRepository, PasswordInteractor passwordRepository, CardsInteractor searchRepository,
                             DiscountCardInteractor itemRepository, ElementsInteractor folderRepository, SubscriptionInteractor lockManager,
                             SyncController screenSecurity, Scheduler scheduler, ErrorParser errorMapper) {
        this.noteRepository = noteRepository;
        this.passwordRepository = passwordRepository;
        this.searchRepository = searchRepository;
        this.folderRepository = folderRepository;
        this.itemRepository = itemRepository;
        this.lockManager = lockManager;
        this.screenSecurity = screenSecurity;
        this.scheduler = scheduler;
        this.errorMapper = errorMapper;
    }

    private boolean keepSelection;
    /**
     * Number of counted loads that have not yet reported. It is capped at 5 by incrementPending
     * and reset to 0 on a query change.
     */
    private int pendingLoads = 0;
    private boolean allLoaded = false;
    /**
     * Null until the first query change, so loads started before then pass null to the
     * repositories.
     */
    private String searchQuery;
    /**
     * True while a notes load has been counted but has not reported. It stops a rerun of
     * loadGroups from counting notes twice, because disposing the earlier load means its report
     * never arrives.
     */
    private boolean notesLoadCounted;

    /**
     * When locked, only the lock dialog is shown. Otherwise the lock manager checks the current
     * note count against the limit, and a failed check shows an error message.
     */
    void checkGroupLimit() {
        if (lockManager.isLocked()) {
            getViewState().showHellLockDialog();
            return;
        }

        lockManager.checkLimit(groups.size())
                .observeOn(scheduler)
                .subscribe(this::handleSecurityCheck, this::showGroupActionError);
    }

    /**
     * True opens the create screen; false offers the purchase dialog with the current note count.
     */
    private void handleSecurityCheck(Boolean allowed) throws Throwable {
        if (allowed) {
            getViewState().showCreateNoteScreen();
        } else {
            getViewState().showPurchaseDialog(groups.size());
        }
    }

    /**
     * Counts down even on failure so the counter can still reach zero. The error replaces the list
     * only when no cards from an earlier load are on screen.
     */
    private void onCardsLoadError(Throwable e) {
        ErrorCommand error = errorMapper.parse(e);
        onLoadFinished();
        if (cards.isEmpty()) {
            getViewState().showListError(error);
        }
    }

    private void setCards(List<Card> cards) {
        this.cards = cards;
        getViewState().updateCardsList(this.cards);
        onLoadFinished();
    }

    /**
     * Remembers the card so loadCardDetails can delete it by id, then asks the view to confirm
     * deletion. While locked, the selection is left unchanged.
     */
    public void selectCard(Card item) {
        if (lockManager.isLocked()) {
            getViewState().showHellLockDialog();
            return;
        }

        selectedCard = item;
        getViewState().deleteCard(item);
    }

    /**
     * Needs selectCard to have run first, because it reads selectedCard's id. Any earlier delete
     * still running is disposed, and all items collapse on success.
     */
    void loadCardDetails() {
        DisposableUtils.disposeAndRemove(cardDisposable, disposables);
        cardDisposable = searchRepository.delete(selectedCard.getId())
                .observeOn(scheduler)
                .subscribe(getViewState()::collapseAllItems, this::showCardError);
        disposables.add(cardDisposable);
    }

    public void showCardOptions(Card item) {
        getViewState().showCardDetail(item);
    }

    /**
     * Runs after the order is saved. If a new drag has set skipReload again meanwhile, the reload
     * is skipped so the list being dragged is not replaced.
     */
    private void reloadGroupsIfUnlocked() throws Throwable {
        if (!skipReload) {
            loadGroups();
        }
    }

    private void showCardError(Throwable throwable) {
        ErrorCommand error = errorMapper.parse(throwable);
        getViewState().showErrorMessage(error);
    }

    // Once every started load has reported back, checks whether all lists are empty.
    private void onLoadFinished() {
        pendingLoads--;
        if (pendingLoads == 0) {
            allLoaded = true;
            checkEmptyState();
        }
    }

    private void showEntries(List<FileItem> items) {
        this.items = items;
        getViewState().updateFilesList(items);
        onLoadFinished();
    }

    void onEntryClick(int position, PhotoElement photo) {
        toggleEntrySelection(position, photo);
        getViewState().startPhotoDetail(photo);
    }

    /**
     * If the item is already marked, it is removed and its row collapses; otherwise it is added
     * and its row expands.
     */
    void togglePasswordMark(int position, PasswordModel item) {
        if (markedPasswords.contains(item)) {
            markedPasswords.remove(item);
            getViewState().setItemCollapsed(position);
        } else {
            markedPasswords.add(item);
            getViewState().setItemExpanded(position);
        }
    }

    /**
     * Returns the set itself, so changes made by the caller affect later toggles.
     */
    HashSet<PasswordModel> getMarkedPasswords() {
        return markedPasswords;
    }

    private void onFoldersLoadError(Throwable error) {
        ErrorCommand errorCommand = errorMapper.parse(error);
        onLoadFinished();
        if (folders.isEmpty()) {
            getViewState().showListError(errorCommand);
        }
    }

    private void setFolders(List<DiscountCard> folders) {
        this.folders = folders;
        getViewState().updateDiscountCardsList(this.folders);
        onLoadFinished();
    }

    /**
     * Shows the empty state only when all five lists are empty ("nothing found" while a query is
     * set, the first-use state otherwise). Otherwise the list updates already sent stand as they are.
     */
    private void checkEmptyState() {
        boolean itemsEmpty = items.isEmpty();
        boolean passwordsEmpty = passwords.isEmpty();
        boolean cardsEmpty = cards.isEmpty();
        boolean foldersEmpty = folders.isEmpty();
        boolean groupsEmpty = groups.isEmpty();

        if (itemsEmpty && passwordsEmpty && cardsEmpty && foldersEmpty && groupsEmpty) {
            getViewState().setListLoading(!TextUtils.isEmpty(searchQuery));
        }
    }

    /**
     * Capped at 5, one for each list kind that reports through onLoadFinished. A start past the
     * cap is not counted, but its report still counts down.
     */
    private void incrementPending() {
        if (pendingLoads < 5) {
            pendingLoads++;
        }
    }

    public void showFolder(DiscountCard folder) {
        getViewState().showDiscountCardDetail(folder);
    }

    /**
     * Returns the live set. Because it is a LinkedHashSet, it iterates in the order the items were
     * selected.
     */
    public HashSet<FileItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Hides the add button while loading and shows it otherwise.
     */
    void setLoadingVisible(boolean loading) {
        getViewState().setAddItemButtonVisible(!loading);
    }

    void showGroupDialog(Note item) {
        getViewState().showNoteDetail(item);
    }

    void reloadGroups() {
        loadGroups();
    }

    /**
     * Counts down only under loadingInProgress, the same condition under which loadGroups counted
     * the load. It also clears notesLoadCounted so the next notes load is counted again.
     */
    private void onGroupsLoadError(Throwable e) {
        ErrorCommand error = errorMapper.parse(e);
        if (loadingInProgress) {
            notesLoadCounted = false;
            onLoadFinished();
        }
        if (groups.isEmpty()) {
            getViewState().showListError(error);
        }
    }

    private void setGroups(List<Note> groups) {
        this.groups = groups;
        getViewState().updateItemsList(this.groups);
        // Outside a counted load, an empty notes list shows the empty state at once ("nothing
        // found" when a query is set). Otherwise the placeholder is hidden, and checkEmptyState
        // decides emptiness.
        if (this.groups.isEmpty() && loadingInProgress == false) {
            boolean loading = !TextUtils.isEmpty(searchQuery);
            getViewState().setListLoading(loading);
        } else {
            getViewState().hideListState();
        }
        // Counted only while loadingInProgress, which is the condition under which loadGroups
        // counts the notes load; reported after the list state above, so that the empty check of the last
        // report (checkEmptyState) is what stays shown.
        if (loadingInProgress) {
            notesLoadCounted = false;
            onLoadFinished();
        }
    }

    public void selectFolder(DiscountCard item) {
        selectedFolder = item;
        getViewState().showDiscountCardDetail(item);
    }

    /**
     * Remembers the note for loadGroupDetails and asks the view to confirm deletion, unless the
     * lock is on.
     */
    void selectGroup(Note group) {
        if (lockManager.isLocked()) {
            getViewState().showHellLockDialog();
            return;
        }

        selectedGroup = group;
        getViewState().showDeleteNoteDialog(group);
    }

    /**
     * Needs selectGroup to have run first. Deletes that note by id, replacing any delete still
     * running; all items collapse on success.
     */
    void loadGroupDetails() {
        DisposableUtils.disposeAndRemove(groupDisposable, disposables);
        groupDisposable = noteRepository.deleteNote(selectedGroup.getId())
                .observeOn(scheduler)
                .subscribe(getViewState()::collapseAllItems, this::showGroupActionError);
        disposables.add(groupDisposable);
    }

    private void showGroupActionError(Throwable throwable) {
        ErrorCommand error = errorMapper.parse(throwable);
        getViewState().showErrorMessage(error);
    }

    /**
     * The remembered password is the one loadPasswordDetails later deletes by id.
     */
    void selectPassword(PasswordModel item) {
        if (lockManager.isLocked()) {
            getViewState().showHellLockDialog();
            return;
        }

        selectedPassword = item;
        getViewState().showPasswordDetail(selectedPassword);
    }

    private void onPasswordsLoadError(Throwable error) {
        ErrorCommand errorCommand = errorMapper.parse(error);
        onLoadFinished();
        if (passwords.isEmpty()) {
            getViewState().showListError(errorCommand);
        }
    }

    private void setPasswords(List<PasswordModel> passwords) {
        this.passwords = passwords;
        getViewState().updatePasswordItemsList(this.passwords);
        onLoadFinished();
    }

    /**
     * Needs selectPassword to have run first; the rest follows the same pattern as the note and
     * card deletes.
     */
    void loadPasswordDetails() {
        DisposableUtils.disposeAndRemove(passwordDisposable, disposables);
        passwordDisposable = passwordRepository.deletePassword(selectedPassword.getId())
                .observeOn(scheduler)
                .subscribe(getViewState()::collapseAllItems, this::showPasswordActionError);
        disposables.add(passwordDisposable);
    }

    private void showPasswordActionError(Throwable error) {
        ErrorCommand errorCommand = errorMapper.parse(error);
        getViewState().showErrorMessage(errorCommand);
    }

    /**
     * Shows the lock dialog only when locked; otherwise it does nothing.
     */
    void checkLockOnPassword(PasswordModel note) {
        if (lockManager.isLocked()) {
            getViewState().showHellLockDialog();
        }
    }

    /**
     * Ends a drag. skipReload and secure mode are reset before the early return, so they are
     * cleared even when nothing is saved. Otherwise the note ids are saved in their current order,
     * and the notes reload on success.
     */
    @SuppressLint("CheckResult")
    void saveGroupOrder(int position) {
        skipReload = false;
        screenSecurity.setSecureEnabled(false);
        if (position == pendingPosition) return;
        noteRepository.saveOrder(ListUtils.map(groups, Note::getId))
                .observeOn(scheduler)
                .subscribe(this::reloadGroupsIfUnlocked, this::showGroupActionError);
    }

    /**
     * Disposes the notes subscription so a fresh result cannot replace the list while items move.
     * Sets skipReload so a save that finishes mid-drag does not reload.
     */
    void onDragStart(int position) {
        pendingPosition = position;
        skipReload = true;
        DisposableUtils.disposeAndRemove(notesDisposable, disposables);
        getViewState().collapseAllItems();
        screenSecurity.setSecureEnabled(true);
    }

    /**
     * Ignores a repeat of the current query; TextUtils.equals also treats two nulls as equal.
     * Example: with a non-empty query, loadingInProgress true and all four flags on, five loads
     * start and pendingLoads goes from 0 to 5. Each result or error takes one off, and the fifth
     * report reaches 0 and runs checkEmptyState.
     */
    void onSearchQueryChanged(String newQuery) {
        if (!TextUtils.equals(searchQuery, newQuery)) {
            searchQuery = newQuery;
            // The loads below dispose the ones still running, whose increments would never be reported.
            pendingLoads = 0;
            notesLoadCounted = false;
            if (newQuery.equals("")) {
                searchPasswords();
            }
            loadGroups();
            if (reloadPasswordsOnSearch) {
                searchPasswords();
            }
            if (searchNotesOnChange) {
                searchNotes();
            }
            if (searchItemsOnChange) {
                searchFolders();
            }
            if (searchCategoriesOnChange) {
                searchEntries();
            }
        }
    }

    /**
     * Shows the list state only when no notes are held yet, so a reload keeps the current notes
     * visible. The previous notes load is disposed first, so only the newest result reaches
     * setGroups.
     */
    private void loadGroups() {
        if (groups.isEmpty()) {
            getViewState().showListState();
        }
        DisposableUtils.disposeAndRemove(notesDisposable, disposables);

        if (loadingInProgress && !notesLoadCounted) {
            incrementPending();
            notesLoadCounted = true;
        }

        notesDisposable = noteRepository.getNotes(searchQuery)
                .observeOn(scheduler)
                .subscribe(this::setGroups, this::onGroupsLoadError);
        disposables.add(notesDisposable);
    }

    /**
     * With no query, the cards are cleared at once through setCards. The counter is incremented
     * first so that setCards's countdown balances it.
     */
    private void searchNotes() {
        if (TextUtils.isEmpty(searchQuery)) {
            DisposableUtils.disposeAndRemove(notesSearchDisposable, disposables);
            incrementPending();
            setCards(Collections.emptyList());
            return;
        }

        DisposableUtils.disposeAndRemove(notesSearchDisposable, disposables);
        incrementPending();
        notesSearchDisposable = searchRepository.search(searchQuery)
                .observeOn(scheduler)
                .subscribe(this::setCards, this::onCardsLoadError);
        disposables.add(notesSearchDisposable);
    }

    /**
     * Same empty-query shortcut as searchNotes, applied to discount cards.
     */
    private void searchFolders() {
        if (TextUtils.isEmpty(searchQuery)) {
            DisposableUtils.disposeAndRemove(categoriesDisposable, disposables);
            incrementPending();
            setFolders(Collections.emptyList());
            return;
        }

        DisposableUtils.disposeAndRemove(categoriesDisposable, disposables);
        incrementPending();
        categoriesDisposable = itemRepository.search(searchQuery)
                .observeOn(scheduler)
                .subscribe(this::setFolders, this::onFoldersLoadError);
        disposables.add(categoriesDisposable);
    }

    /**
     * Unlike the other searches, it has no empty-query shortcut and always queries the repository.
     * An error shows a message rather than the list error, and still counts down.
     */
    private void searchEntries() {
        DisposableUtils.disposeAndRemove(searchDisposable, disposables);
        incrementPending();
        searchDisposable = folderRepository.searchPhotos(searchQuery)
                .observeOn(scheduler)
                .subscribe(this::showEntries, e -> {
                    showCardError(e);
                    onLoadFinished();
                });

        disposables.add(searchDisposable);
    }

    /**
     * Same empty-query shortcut as searchNotes, clearing the password list.
     */
    private void searchPasswords() {
        if (TextUtils.isEmpty(searchQuery)) {
            DisposableUtils.disposeAndRemove(passwordsSearchDisposable, disposables);
            incrementPending();
            setPasswords(Collections.emptyList());
            return;
        }

        DisposableUtils.disposeAndRemove(passwordsSearchDisposable, disposables);
        incrementPending();

        passwordsSearchDisposable = passwordRepository.search(searchQuery)
                .observeOn(scheduler)
                .subscribe(this::setPasswords, this::onPasswordsLoadError);
        disposables.add(passwordsSearchDisposable);
    }

    /**
     * Moves one note by adjacent swaps. Example: from 1 to 3 swaps (1,2) then (2,3), so the note
     * lands at 3 and the notes formerly at 2 and 3 shift to 1 and 2.
     */
    void moveGroup(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                swapGroups(i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                swapGroups(i, i - 1);
            }
        }
    }

    /**
     * Keeps groups and the view's rows in step, so saveGroupOrder saves the order that is shown.
     */
    private void swapGroups(int firstIndex, int finalIndex) {
        Collections.swap(groups, firstIndex, finalIndex);
        getViewState().moveItem(firstIndex, finalIndex);
    }

    public void setSearchNotesOnChange(boolean searchNotesOnChange) {
        this.searchNotesOnChange = searchNotesOnChange;
    }

    public void setSearchItemsOnChange(boolean searchItemsOnChange) {
        this.searchItemsOnChange = searchItemsOnChange;
    }

    public void setLoadingInProgress(boolean loadingInProgress) {
        this.loadingInProgress = loadingInProgress;
    }

    public void setSearchCategoriesOnChange(boolean searchCategoriesOnChange) {
        this.searchCategoriesOnChange = searchCategoriesOnChange;
    }

    public void setKeepSelection(boolean keepSelection) {
        this.keepSelection = keepSelection;
    }

    /**
     * Flips the password's visibility on its row and tracks which passwords are currently shown.
     */
    void togglePasswordSelection(int position, PasswordModel password) {
        if (selectedPasswords.contains(password)) {
            selectedPasswords.remove(password);
            getViewState().setPasswordVisibility(position, false);
        } else {
            selectedPasswords.add(password);
            getViewState().setPasswordVisibility(position, true);
        }
    }

    HashSet<PasswordModel> getSelectedPasswords() {
        return selectedPasswords;
    }

    /**
     * Disposing the composite stops every tracked load and delete. A disposed CompositeDisposable
     * also disposes anything added to it later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Runs when the first view attaches: loads notes with searchQuery still null and shows the add
     * button.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadGroups();
        getViewState().setAddItemButtonVisible(true);
    }

    private void toggleEntrySelection(int position, FileItem item) {
        boolean hasSelected = !selectedItems.isEmpty();
        if (!hasSelected) {
            clearEntrySelection();
        } else {

            boolean selected = selectedItems.contains(item);
            if (selected) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }

            if (selected) {
                getViewState().onItemUnselected(item, position);
            } else {
                getViewState().onItemSelected(item, position);
            }
            getViewState().showSelectionMode(selectedItems.size());
        }
    }

    /**
     * Acts only when something is selected: it empties the set, reports a selection count of 0 and
     * clears the selected state of the items.
     */
    private void clearEntrySelection() {
        if (!selectedItems.isEmpty()) {
            selectedItems.clear();
            getViewState().showSelectionMode(0);
            getViewState().setItemsSelected(false);
        }
    }

    public void setReloadPasswordsOnSearch(boolean reloadOnSearch) {
        this.reloadPasswordsOnSearch = reloadOnSearch;
    }
}
