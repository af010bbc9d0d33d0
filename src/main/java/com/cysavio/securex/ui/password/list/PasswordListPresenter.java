/*
 * Drives a list screen that mixes passwords with cards, discount cards, files and notes. User
 * actions arrive as method calls, each fetch or change goes through an interactor, and results
 * come back on uiScheduler, are cached in the list fields and pushed to ItemsView. Passwords
 * reload on every query change, while the other four searches run only when their enable flag is
 * set. Counted searches raise pendingLoads; when it falls back to zero, an all-empty check decides
 * the empty display. Tracked subscriptions live in one CompositeDisposable that onDestroy
 * disposes, and several actions first check the accessController lock.
 */
package com.cysavio.securex.ui.password.list;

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
import unnamed.ElementsInteractor;
import unnamed.DiscountCard;
import unnamed.ErrorCommand;
import unnamed.ErrorParser;
import unnamed.FileItem;
import unnamed.DiscountCardInteractor;
import unnamed.ItemsView;
import unnamed.ListUtils;
import unnamed.Note;
import unnamed.NotesInteractor;
import unnamed.OnboardingInteractor;
import unnamed.PasswordModel;
import unnamed.PasswordInteractor;
import unnamed.PhotoElement;
import unnamed.DisposableUtils;
import unnamed.SyncController;
import unnamed.CardsInteractor;
import unnamed.SubscriptionInteractor;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@InjectViewState
public class PasswordListPresenter extends MvpPresenter<ItemsView> {
    private final PasswordInteractor passwordRepository;
    private final SubscriptionInteractor accessController;
    private final SyncController secureScreenController;
    private final OnboardingInteractor settingsStore;
    private final Scheduler uiScheduler;
    private final ErrorParser errorMapper;

    private boolean loadsFinished;
    private final CardsInteractor groupRepository;

    /**
     * Latest password result; movePassword reorders it in place, saveOrder sends its ids in that
     * order, and checkPasswordCount uses its size.
     */
    private List<PasswordModel> passwords = new ArrayList<>();
    private List<Card> groups = new ArrayList<>();
    private List<DiscountCard> folders = new ArrayList<>();
    private List<FileItem> tags = new ArrayList<>();

    /**
     * Null until the first query change; it is passed as-is to the password and file searches,
     * while the card, discount card and note searches check it for emptiness first.
     */
    private String searchQuery;

    private Disposable listDisposable;
    private Disposable currentPasswordDisposable;

    /**
     * Set by selectPassword and read by loadPasswordDetails, so that call must come after a
     * selectPassword.
     */
    private PasswordModel currentPassword;

    private Card selectedGroup;

    private boolean selectionMode;
    /**
     * Value given to startSelectionMode; saveOrder skips persisting the order when it receives the
     * same value.
     */
    private int selectionIndex;

    /**
     * Returned as the same instance by getSelectedPasswords, so callers see and change the
     * presenter's own selection.
     */
    private final HashSet<PasswordModel> selectedPasswords = new HashSet<>();
    private final HashSet<PasswordModel> favoritePasswords = new HashSet<>();
    private boolean skipNextRefresh;

    private Disposable groupSearchDisposable;
    private boolean searchGroupsEnabled;

    private Disposable folderSearchDisposable;
    private boolean searchFoldersEnabled;
    private CompositeDisposable disposables = new CompositeDisposable();

    private final DiscountCardInteractor folderRepository;

    private Disposable groupEntriesDisposable;
    private DiscountCard selectedFolder;

    private boolean searchActive;
    private List<Note> notes = new ArrayList<>();

    private final ElementsInteractor tagRepository;

    private final NotesInteractor noteRepository;
    private Disposable noteSearchDisposable;
    private Disposable tagSearchDisposable;
    /**
     * Insertion-ordered, and handed out as the same instance by getSelectedTags.
     */
    private LinkedHashSet<FileItem> selectedTags = new LinkedHashSet<>();
    private boolean searchTagsEnabled;
    private boolean searchNotesEnabled;
    /**
     * Number of counted searches still waiting for a result; raised through incrementPendingLoads
     * and lowered in onLoadFinished.
     */
    private int pendingLoads = 0;

    public PasswordListPresenter(PasswordInteractor passwordRepository,
                                 SubscriptionInteractor accessController,
                                 SyncController secureScreenController,
                                 OnboardingInteractor settingsStore,
                                 Scheduler uiScheduler,
                                 ErrorParser errorMapper,
                                 CardsInteractor groupRepository,
                                 DiscountCardInteractor folderRepository,
                                 ElementsInteractor tagRepository,
                                 NotesInteractor noteRepository) {
        this.passwordRepository = passwordRepository;
        this.accessController = accessController;
        this.secureScreenController = secureScreenController;
        this.settingsStore = settingsStore;
        this.uiScheduler = uiScheduler;
        this.errorMapper = errorMapper;
        this.groupRepository = groupRepository;
        this.folderRepository = folderRepository;
        this.tagRepository = tagRepository;
        this.noteRepository = noteRepository;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadPasswords();
        getViewState().showAddItemButton(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every subscription still held in the composite, so no result reaches the view
        // after destruction.
        disposables.dispose();
    }

    void onSearchQueryChanged(String query) {
        // TextUtils.equals treats two nulls as equal, so repeating the same query, or null again,
        // causes no reload.
        if (TextUtils.equals(searchQuery, query)) {
            return;
        }

        searchQuery = query;

        // Passwords reload on every change; each other category refreshes only if its flag was set
        // through the matching setter.
        loadPasswords();

        if (searchGroupsEnabled) {
            searchGroups();
        }

        if (searchFoldersEnabled) {
            searchFolders();
        }

        if (searchTagsEnabled) {
            searchTags();
        }

        if (searchNotesEnabled) {
            searchNotes();
        }
    }


    /**
     * Moves one item by adjacent swaps, so the view gets one move notification per step; e.g. from
     * 1 to 3 swaps (1,2) then (2,3), leaving the old item 1 at index 3 and the two items between
     * one index lower. Equal indexes do nothing.
     */
    void movePassword(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                swapPasswords(i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                swapPasswords(i, i - 1);
            }
        }
    }

    private void swapPasswords(int from, int to) {
        Collections.swap(passwords, from, to);
        getViewState().notifyItemMoved(from, to);
    }

    void startSelectionMode(int filter) {
        selectionIndex = filter;
        selectionMode = true;
        // Cancelling the list subscription keeps an in-flight search result from replacing the
        // list while the user reorders it; the secure-screen flag stays on until saveOrder clears
        // it.
        DisposableUtils.disposeAndRemove(listDisposable, disposables);
        selectedPasswords.clear();
        getViewState().collapseAllItems();
        secureScreenController.setScreenSecure(true);
    }

    void selectPassword(PasswordModel password) {
        // With access locked the lock dialog opens and nothing else happens; otherwise the item is
        // remembered for loadPasswordDetails and the delete dialog opens.
        if (accessController.isLocked()) {
            getViewState().showHellLockDialog();
            return;
        }

        currentPassword = password;
        getViewState().showDeletePasswordDialog(password);
    }

    void editPassword(PasswordModel item) {
        if (accessController.isLocked()) {
            getViewState().showHellLockDialog();
            return;
        }

        getViewState().showEditPasswordScreen(item);
    }

    void loadPasswordDetails() {
        // The earlier request is passed to disposeAndRemove before a new one is stored, so one
        // request is tracked at a time.
        DisposableUtils.disposeAndRemove(currentPasswordDisposable, disposables);

        // Sends the remembered password's id to deletePassword; on completion all items collapse,
        // and an error is shown as a message.
        currentPasswordDisposable = passwordRepository.deletePassword(currentPassword.getId())
                .observeOn(uiScheduler)
                .subscribe(getViewState()::collapseAllItems, this::showErrorMessage);
        disposables.add(currentPasswordDisposable);
    }

    void togglePasswordVisibility(int position, PasswordModel password) {
        // Membership in favoritePasswords decides the flag sent for that position: adding sends
        // true, removing sends false.
        if (favoritePasswords.contains(password)) {
            favoritePasswords.remove(password);
            getViewState().setPasswordVisibility(position, false);
        } else {
            favoritePasswords.add(password);
            getViewState().setPasswordVisibility(position, true);
        }
    }

    @SuppressLint("CheckResult")
    void saveOrder(int selection) {
        // Selection mode ends and the secure flag drops before the comparison, so both happen even
        // when nothing is saved.
        selectionMode = false;
        secureScreenController.setScreenSecure(false);

        // Receiving the value recorded by startSelectionMode means nothing is saved; any other
        // value sends the current order of ids to updateOrder.
        if (selection == selectionIndex) {
            return;
        }

        // After the order is stored the list reloads only if selection mode has not been started
        // again meanwhile.
        passwordRepository.updateOrder(ListUtils.map(passwords, PasswordModel::getId))
                .observeOn(uiScheduler)
                .subscribe(this::reloadIfNotSelecting, this::showErrorMessage);
    }

    void setRefreshEnabled(boolean refreshEnabled) {
        // The add button shows while refresh is disabled and hides while it is enabled.
        getViewState().showAddItemButton(!refreshEnabled);
    }

    void togglePasswordSelection(int position, PasswordModel item) {
        // Toggles membership in selectedPasswords and mirrors it as collapsed or expanded at that
        // position.
        if (selectedPasswords.contains(item)) {
            selectedPasswords.remove(item);
            getViewState().setItemCollapsed(position);
        } else {
            selectedPasswords.add(item);
            getViewState().setItemExpanded(position);
        }
    }

    void checkPasswordCount() {
        if (accessController.isLocked()) {
            getViewState().showHellLockDialog();
            return;
        }

        // The number of loaded passwords goes to the limit check; handleCountResult then opens the
        // create screen or the purchase dialog.
        accessController.checkPasswordLimit(passwords.size())
                .observeOn(uiScheduler)
                .subscribe(this::handleCountResult, this::showErrorMessage);
    }

    public void selectGroup(Card group) {
        if (accessController.isLocked()) {
            getViewState().showHellLockDialog();
            return;
        }
        // Remembered for loadGroupEntries, which deletes this card by id.
        selectedGroup = group;
        getViewState().showDeleteCardDialog(selectedGroup);
    }

    // The logic for clicking folder
    public void selectFolder(DiscountCard folder) {
        // Also records the folder in selectedFolder, which onFolderSelected does not do.
        selectedFolder = folder;
        getViewState().showDetailDiscountCardScreen(folder);
    }

    // Handles a click on a photo element
    void onTagClicked(int position, PhotoElement tag) {
        // The selection is toggled before the detail screen opens.
        toggleTagSelection(position, tag);
        getViewState().startDetailPhotoScreen(tag);
    }

    public void onFolderSelected(DiscountCard folder) {
        getViewState().showDetailDiscountCardScreen(folder);
    }

    // The logic for clicking a note
    void showNote(Note note) {
        getViewState().showNoteDetailScreen(note);
    }

    // The toggle logic for selecting a tag
    private void toggleTagSelection(int position, FileItem tag) {
        if (selectedTags.isEmpty()) {
            clearSelectedTags();
        } else {
            // With a non-empty selection the clicked tag is added or removed, the view is told
            // which position changed, and the new selection size is reported.
            if (selectedTags.contains(tag)) {
                selectedTags.remove(tag);
                getViewState().onItemUnselected(tag, position);
            } else {
                selectedTags.add(tag);
                getViewState().onItemSelected(tag, position);
            }
            getViewState().showSelectionMode(selectedTags.size());
        }
    }

    void loadGroupEntries() {
        DisposableUtils.disposeAndRemove(groupEntriesDisposable, disposables);

        // Deletes the selected card by id; a failure goes through handleLoadError, which leaves
        // pendingLoads alone because this call is not counted.
        groupEntriesDisposable = groupRepository.delete(selectedGroup.getId())
                .observeOn(uiScheduler)
                .subscribe(getViewState()::collapseAllItems, this::handleLoadError);
        disposables.add(groupEntriesDisposable);
    }

    void reloadPasswords() {
        loadPasswords();
    }

    public void setSearchGroupsEnabled(boolean searchGroupsEnabled) {
        this.searchGroupsEnabled = searchGroupsEnabled;
    }

    public void setSearchFoldersEnabled(boolean searchFoldersEnabled) {
        this.searchFoldersEnabled = searchFoldersEnabled;
    }

    public void setSearchActive(boolean active) {
        this.searchActive = active;
    }

    public void setSearchTagsEnabled(boolean searchTagsEnabled) {
        this.searchTagsEnabled = searchTagsEnabled;
    }

    public void setSearchNotesEnabled(boolean searchNotesEnabled) {
        this.searchNotesEnabled = searchNotesEnabled;
    }

    private void loadPasswords() {
        // The empty placeholder is shown only when nothing is cached, so an existing list stays
        // visible while the new query runs.
        if (passwords.isEmpty()) {
            getViewState().showEmptyList();
        }

        // Cancelling the previous request keeps a slower, older query from overwriting newer
        // results.
        DisposableUtils.disposeAndRemove(listDisposable, disposables);
        // Counted only while search is active, matching showPasswords and handlePasswordError,
        // which release the count under the same condition.
        if (searchActive) {
            incrementPendingLoads();
        }

        listDisposable = passwordRepository.search(searchQuery)
                .observeOn(uiScheduler)
                .subscribe(this::showPasswords, this::handlePasswordError);
        disposables.add(listDisposable);
    }

    private void searchGroups() {
        // An empty or null query sends no request: the count is taken and released at once through
        // showGroups with an empty list, which also clears the shown cards.
        if (TextUtils.isEmpty(searchQuery)) {
            incrementPendingLoads();
            showGroups(Collections.emptyList());
            return;
        }

        if (groups.isEmpty()) {
            getViewState().showEmptyList();
        }

        // Replaces any running card search so only the latest query's result arrives.
        DisposableUtils.disposeAndRemove(groupSearchDisposable, disposables);
        incrementPendingLoads();

        groupSearchDisposable = groupRepository.search(searchQuery)
                .observeOn(uiScheduler)
                .subscribe(this::showGroups, this::handleSearchError);
        disposables.add(groupSearchDisposable);
    }

    private void searchFolders() {
        // Same empty-query shortcut as for cards: count taken, then released by showFolders with
        // an empty list.
        if (TextUtils.isEmpty(searchQuery)) {
            incrementPendingLoads();
            showFolders(Collections.emptyList());
            return;
        }

        DisposableUtils.disposeAndRemove(folderSearchDisposable, disposables);
        incrementPendingLoads();
        folderSearchDisposable = folderRepository.search(searchQuery)
                .observeOn(uiScheduler)
                .subscribe(this::showFolders, this::handleFolderError);
        disposables.add(folderSearchDisposable);
    }

    private void searchNotes() {
        // Same empty-query shortcut: showNotes with an empty list clears the notes and releases
        // the count.
        if (TextUtils.isEmpty(searchQuery)) {
            incrementPendingLoads();
            showNotes(Collections.emptyList());
            return;
        }

        DisposableUtils.disposeAndRemove(noteSearchDisposable, disposables);
        incrementPendingLoads();
        noteSearchDisposable = noteRepository.search(searchQuery)
                .observeOn(uiScheduler)
                .subscribe(this::showNotes, this::handleNoteError);
        disposables.add(noteSearchDisposable);
    }

    private void searchTags() {
        // This search has no empty-query shortcut, so it always queries the repository, even for
        // an empty or null query.
        DisposableUtils.disposeAndRemove(tagSearchDisposable, disposables);
        incrementPendingLoads();

        tagSearchDisposable = tagRepository.search(searchQuery)
                .observeOn(uiScheduler)
                .subscribe(this::showTags, this::handleSearchError);
        disposables.add(tagSearchDisposable);
    }

    private void showPasswords(List<PasswordModel> items) {
        passwords = items;

        // The count is released before the view update, and only when loadPasswords took it.
        if (searchActive) {
            onLoadFinished();
        }

        getViewState().updatePasswordItemsList(items);

        // Example: outside search, an empty result for query "ab" calls setListLoading(true), and
        // for a null or empty query setListLoading(false); a non-empty result, or any result
        // during search, calls showListLoading.
        if (items.isEmpty() && !searchActive) {
            boolean animate = !TextUtils.isEmpty(this.searchQuery);
            getViewState().setListLoading(animate);
        } else {
            getViewState().showListLoading();
        }
    }

    private void showGroups(List<Card> items) {
        groups = items;

        getViewState().updateCardsItemsList(items);
        onLoadFinished();
    }

    private void showFolders(List<DiscountCard> items) {
        folders = items;

        getViewState().updateDiscountCardsItemsList(items);
        onLoadFinished();
    }

    private void showNotes(List<Note> items) {
        notes = items;

        // The count is released before the view receives the notes, so an all-empty check can run
        // before the new list is shown.
        onLoadFinished();

        getViewState().updateNotesList(items);
    }

    private void showTags(List<FileItem> items) {
        tags = items;

        onLoadFinished();

        getViewState().updateFilesItemsList(items);
    }

    // Once the last pending load has finished, checks whether every list came back empty
    private void onLoadFinished() {
        // Error handlers of counted searches also call this, so a failed search releases its count.
        pendingLoads--;

        // Example: during an active search with all four category searches enabled, the count
        // rises to 5; each of the five results lowers it, and only the fifth runs checkEmptyState.
        if (pendingLoads == 0) {
            this.loadsFinished = true;
            checkEmptyState();
        }
    }

    private void checkEmptyState() {
        boolean tagsEmpty = tags.isEmpty();
        boolean passwordsEmpty = passwords.isEmpty();
        boolean groupsEmpty = groups.isEmpty();
        boolean foldersEmpty = folders.isEmpty();
        boolean notesEmpty = notes.isEmpty();

        // All five cached lists must be empty; a category whose search is disabled keeps its last
        // list, and a non-empty one stops this from firing.
        if (tagsEmpty && passwordsEmpty && groupsEmpty && foldersEmpty && notesEmpty) {
            getViewState().setListLoading(true);
        }

    }

    /**
     * Used by the counted card and file searches, so an error is both shown and releases its
     * count.
     */
    private void handleSearchError(Throwable throwable) {
        handleLoadError(throwable);
        onLoadFinished();
    }

    private void handleLoadError(Throwable throwable) {
        ErrorCommand error = errorMapper.parse(throwable);
        getViewState().showErrorMessage(error);
    }

    private void handlePasswordError(Throwable throwable) {
        ErrorCommand error = errorMapper.parse(throwable);
        // The error replaces the list only when no passwords are cached; otherwise the old list
        // stays and no message appears.
        if (passwords.isEmpty()) {
            getViewState().showListMessage(error);
        }
        if (searchActive) {
            onLoadFinished();
        }
    }

    private void handleFolderError(Throwable throwable) {
        ErrorCommand error = errorMapper.parse(throwable);
        // The error replaces the discount cards only when none are cached, and the count is
        // released either way.
        if (folders.isEmpty()) {
            getViewState().showListError(error);
        }
        onLoadFinished();
    }

    private void handleNoteError(Throwable throwable) {
        ErrorCommand error = errorMapper.parse(throwable);
        if (notes.isEmpty()) {
            getViewState().showListError(error);
        }
        onLoadFinished();
    }

    private void clearSelectedTags() {
        // Clearing reports a selection size of 0 and unselects all items; an already empty set
        // sends nothing to the view.
        if (!selectedTags.isEmpty()) {
            selectedTags.clear();
            getViewState().showSelectionMode(0);
            getViewState().setItemsSelected(Boolean.FALSE);
        }
    }

    private void showErrorMessage(Throwable throwable) {
        ErrorCommand error = errorMapper.parse(throwable);
        getViewState().showErrorMessage(error);
    }

    private void reloadIfNotSelecting() throws Throwable {
        if (!selectionMode) {
            loadPasswords();
        }
    }

    private void handleCountResult(Boolean available) throws Throwable {
        // True opens the create screen; false opens the purchase dialog with the current password
        // count.
        if (available) {
            getViewState().showCreatePasswordScreen();
        } else {
            getViewState().showPurchaseDialog(passwords.size());
        }
    }

    HashSet<PasswordModel> getSelectedPasswords() {
        return selectedPasswords;
    }

    public HashSet<FileItem> getSelectedTags() {
        return selectedTags;
    }

    HashSet<PasswordModel> getFavoritePasswords() {
        return favoritePasswords;
    }

    public void openGroup(Card item) {
        getViewState().showDetailCardScreen(item);
    }

    public void setSkipNextRefresh(boolean skipNextRefresh) {
        this.skipNextRefresh = skipNextRefresh;
    }

    private void incrementPendingLoads() {
        // Caps the counter at 5, the number of counted load kinds, so repeated requests before
        // results arrive cannot push it higher; e.g. at 5 another call leaves it at 5.
        if (pendingLoads < 5) {
            pendingLoads++;
        }
    }
}
