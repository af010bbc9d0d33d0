/*
 * Presenter for the discount card list screen, which also runs a combined search over passwords,
 * cards, notes and files. The card list loads on first attach and again after a reorder or a query
 * change. The other searches start in setQuery, only when the query changes and only for kinds
 * whose enabled flag is set. Each search raises pendingRequests, and each result or failure lowers
 * it; at zero the empty state is checked across all sources. Dragging swaps the in-memory list
 * step by step, and sortCards then saves the new id order.
 */
package com.cysavio.secureapp.ui.discount_card.list

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import moxy.InjectViewState
import unnamed.Card
import unnamed.CardsInteractor
import unnamed.DiscountCard
import unnamed.DiscountCardInteractor
import unnamed.ElementsInteractor
import unnamed.ErrorParser
import unnamed.Folder
import unnamed.ListUtils
import unnamed.MainScreenInteractor
import unnamed.NoteView
import unnamed.NotesInteractor
import unnamed.Note
import unnamed.OrderType
import unnamed.PasswordInteractor
import unnamed.Photo
import unnamed.PhotoItem
import unnamed.ProductItem
import unnamed.SubscriptionInteractor
import unnamed.DisposableUtils
import java.util.Collections
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Scheduler

@InjectViewState
class DiscountCardListPresenter(
        private val discountCardInteractor: DiscountCardInteractor,
        private val subscriptionInteractor: SubscriptionInteractor,
        private val mainScreenInteractor: MainScreenInteractor,
        private val passwordInteractor: PasswordInteractor,
        private val cardsInteractor: CardsInteractor,
        private val filesInteractor: ElementsInteractor,
        private val notesInteractor: NotesInteractor,
        uiScheduler: Scheduler,
        errorParser: ErrorParser
) : AppPresenter<NoteView>(uiScheduler, errorParser) {

    /**
     * Counts the sources still awaited in the current search round. setQuery resets it to zero,
     * and incrementPending caps it at 5: the card list while search is active, plus one each for
     * passwords, cards, notes and files.
     */
    private var pendingRequests = 0
    private var loadFinished = false

    /**
     * These flags are set by the view; setQuery starts only the searches whose flag is set.
     */
    private var passwordsSearchEnabled = false
    private var cardsSearchEnabled = false
    private var foldersSearchEnabled = false
    private var notesSearchEnabled = false
    private var filesSearchEnabled = false

    /**
     * When true, the card list load counts toward pendingRequests, so its result or its error also
     * calls onItemLoaded.
     */
    private var searchActive = false
    private var query: String? = null

    /**
     * Each request kind keeps its own Disposable, so a new request can dispose the previous one
     * before it subscribes; all of them are also added to disposables, which onDestroy clears.
     */
    private var cardsDisposable: Disposable? = null
    private var passwordsDisposable: Disposable? = null
    private var notesDisposable: Disposable? = null
    private var filesDisposable: Disposable? = null
    private var deleteDisposable: Disposable? = null
    private var cardsSearchDisposable: Disposable? = null

    /**
     * Holds the cards currently shown; moveItem swaps entries in place, and sortCards sends their
     * id order.
     */
    private var cards: List<DiscountCard> = ArrayList()
    private var searchResults: List<Card> = ArrayList()
    private var selectedCard: DiscountCard? = null

    private var pendingItems: List<PhotoItem> = ArrayList()

    private var passwordItems: List<ProductItem> = ArrayList()
    private val selectedPasswordItems: HashSet<ProductItem> = hashSetOf()

    private var noteItems: List<Note> = ArrayList()
    private val selectedNoteItems: HashSet<ProductItem> = hashSetOf()

    private var fileItems: List<PhotoItem>? = null
    private val selectedFileItems: LinkedHashSet<PhotoItem> = linkedSetOf()

    /**
     * reordering is true from startReorder until sortCards, and selectedPosition holds where the
     * drag began, so sortCards can skip saving a drop at the same spot.
     */
    private var reordering = false
    private var selectedPosition = -1

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCards()
        loadOrderType()
        viewState.setRefreshing(true)
    }

    /**
     * Reads the saved sort order and passes it to the view through showNoteDetails; failures go to
     * onDefaultError.
     */
    private fun loadOrderType() {
        val disposable = discountCardInteractor.getOrderType()
                .observeOn(uiScheduler)
                .subscribe(
                        { orderType ->
                            viewState.showNoteDetails(orderType)
                        },
                        { throwable -> onDefaultError(throwable) }
                )
        addSubscription(disposable)
    }

    fun onFolderClicked(position: Int, folderElement: Folder) {
    }

    fun onPhotoClicked(position: Int, photoElement: Photo) {
    }

    fun unsupportedPhotoAction(position: Int, photoElement: Photo) {
        // A long press on a file found by the search has no action on this tab.
    }

    /**
     * Throws NullPointerException when card is null.
     */
    fun showCard(card: DiscountCard?) {
        viewState.showNote(card!!)
    }

    private fun onDefaultError(throwable: Throwable) {
        val error = errorParser.parse(throwable)
        viewState.showError(error)
    }

    private fun showError(throwable: Throwable) {
        val error = errorParser.parse(throwable)
        viewState.showError(error)
    }

    fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    /**
     * Ends a drag by clearing reordering and the shared loading flag. If the item was dropped back
     * at selectedPosition, for example from 2 to 2, nothing is sent. For a drag from 2 to 5, the
     * reordered ids are saved and a successful save reloads the list.
     */
    fun sortCards(toPosition: Int) {
        reordering = false
        mainScreenInteractor.setLoading(false)
        if (toPosition == selectedPosition) return

        val disposable = discountCardInteractor.reorder(ListUtils.map(cards, DiscountCard::id))
                .observeOn(uiScheduler)
                .subscribe(
                        { reloadIfNotPaused() },
                        { throwable -> onDefaultError(throwable) }
                )
        addSubscription(disposable)
    }

    /**
     * sortCards clears reordering before its request starts, so a reload is skipped only when a
     * new drag has begun while the save was running.
     */
    private fun reloadIfNotPaused() {
        if (!reordering) {
            loadCards()
        }
    }

    /**
     * Disposing the pending card load keeps a late response from replacing the list while the user
     * drags; the shared loading flag stays set until sortCards clears it.
     */
    fun startReorder(fromPosition: Int) {
        selectedPosition = fromPosition
        reordering = true
        DisposableUtils.disposeAndRemove(cardsDisposable, disposables)
        mainScreenInteractor.setLoading(true)
    }

    fun reloadCards() {
        loadCards()
    }

    /**
     * The empty view is shown only while no cards are held. The previous load is disposed first,
     * so only the latest query's response reaches showCards.
     */
    private fun loadCards() {
        if (cards.isEmpty()) {
            viewState.showEmpty()
        }

        DisposableUtils.disposeAndRemove(cardsDisposable, disposables)
        // The count is raised only during search, to match the onItemLoaded calls in showCards and
        // onCardsError, which are also made only then.
        if (searchActive) {
            incrementPending()
        }
        cardsDisposable = discountCardInteractor.getCards(query)
                .observeOn(uiScheduler)
                .subscribe(
                        { discountCards -> showCards(discountCards) },
                        { throwable -> onCardsError(throwable) }
                )
        disposables.add(cardsDisposable!!)
    }

    /**
     * Moves an item one step at a time so the view is told about each swap. From 1 to 3, it swaps
     * (1,2) and then (2,3); from 3 to 1, it swaps (3,2) and then (2,1); equal positions swap
     * nothing.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                swapItems(i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                swapItems(i, i - 1)
            }
        }
    }

    private fun swapItems(oldPosition: Int, newPosition: Int) {
        Collections.swap(cards, oldPosition, newPosition)
        viewState.showSelection(oldPosition, newPosition)
    }

    fun setLoading(loading: Boolean) {
        viewState.setRefreshing(!loading)
    }

    /**
     * Outside search, an empty result sets edit mode to whether a query is present. In every other
     * case the empty view is hidden.
     */
    private fun showCards(discountCards: List<DiscountCard>) {
        cards = discountCards
        viewState.showNotes(cards)

        if (searchActive) {
            onItemLoaded()
        }

        if (cards.isEmpty() && !searchActive) {
            viewState.setEditMode(!query.isNullOrEmpty())
        } else {
            viewState.hideEmpty()
        }
    }

    /**
     * The list error is shown only when no cards are already on screen.
     */
    private fun onCardsError(throwable: Throwable) {
        val error = errorParser.parse(throwable)
        if (cards.isEmpty()) {
            viewState.showListError(error)
        }
        if (searchActive) {
            onItemLoaded()
        }
    }

    fun setCardsSearchEnabled(enabled: Boolean) {
        cardsSearchEnabled = enabled
    }

    fun setFoldersSearchEnabled(enabled: Boolean) {
        foldersSearchEnabled = enabled
    }

    fun setPasswordsSearchEnabled(enabled: Boolean) {
        passwordsSearchEnabled = enabled
    }

    fun setNotesSearchEnabled(enabled: Boolean) {
        notesSearchEnabled = enabled
    }

    fun setFilesSearchEnabled(enabled: Boolean) {
        filesSearchEnabled = enabled
    }

    /**
     * Nothing happens if the query is unchanged, so repeated identical calls start no requests.
     * The counter is reset before the new round of searches begins.
     */
    fun setQuery(query: String?) {
        if (this.query != query) {
            this.query = query
            pendingRequests = 0

            loadCards()
            if (passwordsSearchEnabled) {
                searchPasswords()
            }
            if (cardsSearchEnabled) {
                searchCards()
            }
            if (notesSearchEnabled) {
                searchNotes()
            }
            if (filesSearchEnabled) {
                searchFiles()
            }
        }
    }

    /**
     * A null or empty query skips the request: it counts one pending item and reports an empty
     * result at once, which keeps the counter balanced.
     */
    private fun searchCards() {
        val query = query
        if (query.isNullOrEmpty()) {
            incrementPending()
            showSearchResults(emptyList())
        } else {
            DisposableUtils.disposeAndRemove(cardsSearchDisposable, disposables)
            incrementPending()
            cardsSearchDisposable = cardsInteractor.search(query)
                    .observeOn(uiScheduler)
                    .subscribe(
                            { cards -> onCardsLoaded(cards) },
                            { throwable -> onCardsLoadFailed(throwable) }
                    )
            disposables.add(cardsSearchDisposable!!)
        }
    }

    private fun onCardsLoaded(cards: List<Card>) {
        showSearchResults(cards)
    }

    private fun onCardsLoadFailed(throwable: Throwable) = onSearchError(throwable)

    private fun showSearchResults(results: List<Card>) {
        searchResults = results
        viewState.showItems(searchResults)
        onItemLoaded()
    }

    private fun onSearchError(throwable: Throwable) {
        val error = errorParser.parse(throwable)
        if (cards.isEmpty()) {
            viewState.showListError(error)
        }
        onItemLoaded()
    }

    /**
     * Follows the same pattern as searchCards, for passwords; the results go to showParagraphs.
     */
    private fun searchPasswords() {
        val query = query
        if (query.isNullOrEmpty()) {
            incrementPending()
            showPasswords(emptyList())
        } else {
            DisposableUtils.disposeAndRemove(passwordsDisposable, disposables)
            incrementPending()
            passwordsDisposable = passwordInteractor.search(query)
                    .observeOn(uiScheduler)
                    .subscribe(
                            { results -> onPasswordsLoaded(results) },
                            { throwable -> onPasswordsFailed(throwable) }
                    )
            disposables.add(passwordsDisposable!!)
        }
    }

    private fun onPasswordsLoaded(passwords: List<ProductItem>) {
        showPasswords(passwords)
    }

    private fun onPasswordsFailed(throwable: Throwable) = onPasswordError(throwable)

    private fun showPasswords(passwords: List<ProductItem>) {
        passwordItems = passwords
        viewState.showParagraphs(passwordItems)
        onItemLoaded()
    }

    private fun onPasswordError(throwable: Throwable) {
        errorParser.parse(throwable)
        passwordItems.isEmpty()
        onItemLoaded()
    }

    /**
     * Follows the same pattern for notes; failures share onSearchError with the card search.
     */
    private fun searchNotes() {
        val query = query
        if (query.isNullOrEmpty()) {
            incrementPending()
            showNotes(emptyList())
        } else {
            DisposableUtils.disposeAndRemove(notesDisposable, disposables)
            incrementPending()
            notesDisposable = notesInteractor.search(query)
                    .observeOn(uiScheduler)
                    .subscribe(
                            { notes -> onNotesLoaded(notes) },
                            { throwable -> onNotesFailed(throwable) }
                    )
            disposables.add(notesDisposable!!)
        }
    }

    private fun onNotesLoaded(notes: List<Note>) {
        showNotes(notes)
    }

    private fun onNotesFailed(throwable: Throwable) = onSearchError(throwable)

    private fun showNotes(notes: List<Note>) {
        noteItems = notes
        viewState.showTags(noteItems)
        onItemLoaded()
    }

    /**
     * Unlike the other searches, this sends the query even when it is null or empty; errors go to
     * showError and still count as loaded.
     */
    private fun searchFiles() {
        DisposableUtils.disposeAndRemove(filesDisposable, disposables)
        incrementPending()
        filesDisposable = filesInteractor.searchPhotos(query)
                .observeOn(uiScheduler)
                .subscribe(
                        { files -> showFiles(files) },
                        { throwable ->
                            showError(throwable)
                            onItemLoaded()
                        }
                )
        disposables.add(filesDisposable!!)
    }

    private fun showFiles(files: List<PhotoItem>) {
        fileItems = files
        viewState.showComments(files)
        onItemLoaded()
    }

    private fun incrementPending() {
        if (pendingRequests < 5) pendingRequests++
    }

    /**
     * Decrements before checking. With three searches started, the third result takes the counter
     * from 1 to 0 and runs checkEmptyState. A result after that takes it to -1 and does not run
     * the check again.
     */
    private fun onItemLoaded() {
        --pendingRequests
        if (pendingRequests == 0) {
            loadFinished = true
            checkEmptyState()
        }
    }

    /**
     * fileItems starts as null and counts as empty until a file search returns; edit mode is
     * switched off only when every source is empty.
     */
    private fun checkEmptyState() {
        if (fileItems.isNullOrEmpty() && passwordItems.isEmpty() && searchResults.isEmpty()
                && cards.isEmpty() && noteItems.isEmpty()) {
            viewState.setEditMode(false)
        }
    }

    /**
     * While a purchase is in progress, the view only shows loading. Otherwise the card is stored
     * for deleteCard and opened.
     */
    fun onCardSelected(card: DiscountCard) {
        if (subscriptionInteractor.isPurchasing()) {
            viewState.showLoading()
            return
        }

        selectedCard = card
        viewState.openNote(card)
    }

    /**
     * Deletes the card last passed to onCardSelected, and throws if none was selected; success has
     * no handler here.
     */
    fun deleteCard() {
        DisposableUtils.disposeAndRemove(deleteDisposable, disposables)
        deleteDisposable = discountCardInteractor.delete(selectedCard!!.id)
                .observeOn(uiScheduler)
                .subscribe(
                        { },
                        { throwable -> showError(throwable) }
                )
        disposables.add(deleteDisposable!!)
    }

    /**
     * These return the presenter's own sets, so callers that change them change the presenter's
     * selection.
     */
    fun getSelectedFileItems(): LinkedHashSet<PhotoItem> = selectedFileItems

    fun getSelectedPasswordItems(): HashSet<ProductItem> = selectedPasswordItems

    fun getSelectedNoteItems(): HashSet<ProductItem> = selectedNoteItems

    /**
     * Saves the chosen order type; success has no handler here, and errors go to onDefaultError.
     */
    fun changeOrder(orderType: OrderType) {
        val disposable = discountCardInteractor.setOrderType(orderType)
                .observeOn(uiScheduler)
                .subscribe(
                        { },
                        { throwable -> onDefaultError(throwable) }
                )
        retainSubscription(disposable)
    }

    /**
     * While a purchase runs, this shows loading and stops. Otherwise it asks whether another card
     * may be created given the current card count, and passes the answer to handleCanCreate.
     */
    fun onCardsAdd() {
        if (subscriptionInteractor.isPurchasing()) {
            viewState.showLoading()
            return
        }

        subscriptionInteractor.canCreate(cards.size)
                .observeOn(uiScheduler)
                .subscribe { canCreate ->
                    handleCanCreate(canCreate)
                }
    }

    private fun handleCanCreate(canCreate: Boolean) {
        if (canCreate) {
            viewState.hideProgress()
        } else {
            viewState.scrollToPosition(cards.size)
        }
    }
}
