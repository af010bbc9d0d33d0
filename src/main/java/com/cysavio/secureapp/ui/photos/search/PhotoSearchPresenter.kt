/*
 * Runs one text query across photos, passwords, cards, discount cards and notes and pushes each
 * result list to the view. setQuery restarts the files search on every new query and each other
 * search only when its flag is on, replacing any running subscription of the same kind. Results
 * arrive on uiScheduler and are cached per kind. pendingCount tracks the outstanding searches, and
 * when it reaches zero updateEmptyState checks whether every cached list is empty. The photo edit,
 * prepare and delete actions are separate calls whose failures go to showMessage rather than
 * showError.
 */
package com.cysavio.secureapp.ui.photos.search

import android.text.TextUtils
import com.cysavio.secureapp.ui.util.moxy.RxMvpPresenter
import moxy.InjectViewState
import unnamed.Card
import unnamed.CardsInteractor
import unnamed.DisposableUtils
import unnamed.DiscountCard
import unnamed.DiscountCardInteractor
import unnamed.ElementsInteractor
import unnamed.ErrorParser
import unnamed.FileItem
import unnamed.Note
import unnamed.NotesInteractor
import unnamed.PasswordInteractor
import unnamed.PasswordListView
import unnamed.PasswordModel
import unnamed.PhotoElement
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

@InjectViewState
class PhotoSearchPresenter(
    private val filesInteractor: ElementsInteractor,
    private val passwordInteractor: PasswordInteractor,
    private val cardsInteractor: CardsInteractor,
    private val discountCardInteractor: DiscountCardInteractor,
    private val notesInteractor: NotesInteractor,
    private val uiScheduler: Scheduler,
    private val errorParser: ErrorParser
): RxMvpPresenter<PasswordListView>() {

    /**
     * Decides whether the files search takes part in the pending count. It changes only through
     * setSearching, so it must be set before setQuery for the files result to be counted.
     */
    private var searching = false
    /**
     * Number of searches started but not yet finished, kept between 0 and 5.
     */
    private var pendingCount = 0
    private var idle = false

    /**
     * Last query accepted by setQuery. It is null until the first call, so the files search
     * started on first attach runs with null.
     */
    private var query: String? = null
    private var filesSubscription: Disposable? = null
    private var passwordSubscription: Disposable? = null
    private var cardsSubscription: Disposable? = null
    private var discountSubscription: Disposable? = null
    private var notesSubscription: Disposable? = null

    /**
     * These flags are read only inside setQuery, so changing one neither starts nor cancels a
     * search until the query text changes.
     */
    private var passwordSearchEnabled = false
    private var cardsSearchEnabled = false
    private var discountSearchEnabled = false
    private var photosSearchEnabled   = false
    private var notesSearchEnabled    = false

    /**
     * Latest result per kind, kept so updateEmptyState can test all five lists together. An empty
     * query stores an empty list for that kind.
     */
    private var passwords: List<PasswordModel> = arrayListOf()
    private var files: List<FileItem> = arrayListOf()
    private var cards: List<Card> = arrayListOf()
    private var discountCards: List<DiscountCard> = arrayListOf()
    private var notes: List<Note> = arrayListOf()

    val selectedPasswords: HashSet<PasswordModel> = HashSet()
    val lockedPasswords: HashSet<PasswordModel> = HashSet()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Loading is switched off first, then the files search starts with the current query.
        viewState.setLoading(false)
        searchFiles()
    }

    fun onFilesToggle(visible: Boolean) {
    }

    fun setCardsSearchEnabled(enabled: Boolean) {
        cardsSearchEnabled = enabled
    }

    fun setDiscountSearchEnabled(enabled: Boolean) {
        discountSearchEnabled = enabled
    }

    fun setSearching(searching: Boolean) {
        this.searching = searching
    }

    fun setPhotosSearchEnabled(enabled: Boolean) {
        photosSearchEnabled = enabled
    }

    fun setNotesSearchEnabled(enabled: Boolean) {
        notesSearchEnabled = enabled
    }

    /**
     * This is the error path of the discount card search. The error is shown only while no
     * discount cards are cached, so an earlier non-empty result stays on screen without a message.
     * The pending count is lowered either way.
     */
    private fun showPasswordError(throwable: Throwable) {
        val error = errorParser.parse(throwable)
        if (discountCards.isEmpty()) {
            viewState.showError(error)
        }
        onLoadFinished()
    }

    /**
     * The cache is updated and the pending count lowered before the view gets the list, so the
     * empty-state check already sees the new list.
     */
    private fun showPasswords(passwords: List<PasswordModel>) {
        this.passwords = passwords
        onLoadFinished()
        viewState.showEntries(passwords)
    }

    private fun showNotes(notes: List<Note>) {
        this.notes = notes
        onLoadFinished()
        viewState.showFolders(notes)
    }

    /**
     * The pending count is lowered only while searching, matching searchFiles, which raises it
     * only then. Outside a search, an empty result keeps loading on when the query is non-empty
     * and off otherwise; any other case hides progress.
     */
    private fun showFiles(files: List<FileItem>) {
        this.files = files
        if (searching) onLoadFinished()
        viewState.showFiles(files)
        if (files.isEmpty() && !searching) {
            viewState.setLoading(!TextUtils.isEmpty(query))
        } else {
            viewState.hideProgress()
        }
    }

    fun setPasswordSearchEnabled(enabled: Boolean) {
        passwordSearchEnabled = enabled
    }

    /**
     * Обновляет поисковый запрос и перезапускает включённые поиски
     */
    fun setQuery(text: String) {
        // TextUtils.equals treats two nulls as equal, so repeating the same text restarts nothing.
        if (!TextUtils.equals(this.query, text)) {
            this.query = text
            // The searches below dispose the ones still running, whose bumps would never be lowered.
            pendingCount = 0
            // The files search runs for every new query, with no enable flag.
            searchFiles()

            if (passwordSearchEnabled) {
                searchPasswords()
            }

            if (cardsSearchEnabled) {
                searchCards()
            }

            if (discountSearchEnabled) {
                searchDiscountCards()
            }

            if (notesSearchEnabled) {
                searchNotes()
            }
        }
    }

    /**
     * Example: with searching true and passwords and cards enabled, setQuery resets the count to
     * 0, then searchFiles raises it to 1, passwords to 2 and cards to 3. The three results lower
     * it to 2, 1 and 0, and only the last one runs updateEmptyState. A call at 0 leaves it at 0
     * and still runs the check.
     */
    private fun onLoadFinished() {
        if (pendingCount > 0) --pendingCount
        if (pendingCount == 0) {
            idle = true
            updateEmptyState()
        }
    }

    /**
     * An empty or null query drops the running password search and publishes an empty list at
     * once, without raising the count. Otherwise the old subscription is dropped, the count is
     * raised, and a new search starts whose result or error lowers the count once.
     */
    private fun searchPasswords() {
        if (TextUtils.isEmpty(query)) {
            DisposableUtils.disposeAndRemove(passwordSubscription, disposables)
            showPasswords(emptyList())
        } else {
            DisposableUtils.disposeAndRemove(passwordSubscription, disposables)

            bumpPendingCount()
            // The query is read when the search is built. Results and errors are delivered on
            // uiScheduler, where the cached lists and the counter change.
            passwordSubscription = passwordInteractor.searchPasswords(query)
                .observeOn(uiScheduler)
                .subscribe({ passwords: List<PasswordModel> ->
                    showPasswords(
                        passwords
                    )
                }) { throwable: Throwable -> this.onPasswordsError(throwable) }
            disposables.add(passwordSubscription!!)
        }
    }

    /**
     * Follows the same pattern as searchPasswords. Failures go to reportCardsError, which shows
     * the error without checking any cached list.
     */
    private fun searchCards() {
        if (TextUtils.isEmpty(query)) {
            DisposableUtils.disposeAndRemove(cardsSubscription, disposables)
            showCards(emptyList())
        } else {
            DisposableUtils.disposeAndRemove(cardsSubscription, disposables)
            bumpPendingCount()

            cardsSubscription = cardsInteractor.searchCards(query)
                .observeOn(uiScheduler)
                .subscribe({ cards: List<Card> ->
                    showCards(
                        cards
                    )
                }) { throwable: Throwable -> this.reportCardsError(throwable) }
            disposables.add(cardsSubscription!!)
        }
    }

    /**
     * Follows the same pattern, and failures are routed to showPasswordError, whose check looks at
     * the cached discount cards.
     */
    private fun searchDiscountCards() {
        if (TextUtils.isEmpty(query)) {
            DisposableUtils.disposeAndRemove(discountSubscription, disposables)
            showDiscountCards(emptyList())
        } else {
            DisposableUtils.disposeAndRemove(discountSubscription, disposables)
            bumpPendingCount()

            discountSubscription = discountCardInteractor.searchDiscountCards(query)
                .observeOn(uiScheduler)
                .subscribe({ discountCards: List<DiscountCard> ->
                    showDiscountCards(
                        discountCards
                    )
                }) { throwable: Throwable -> this.showPasswordError(throwable) }
            disposables.add(discountSubscription!!)
        }
    }

    /**
     * Always shows the parsed error, then lowers the pending count as a successful result would.
     */
    private fun reportCardsError(throwable: Throwable) {
        val error = errorParser.parse(throwable)
        viewState.showError(error)
        onLoadFinished()
    }

    /**
     * Follows the same pattern. A notes failure goes to onPasswordsError, so its error is shown
     * only while the cached password list is empty.
     */
    private fun searchNotes() {
        if (TextUtils.isEmpty(query)) {
            DisposableUtils.disposeAndRemove(notesSubscription, disposables)
            showNotes(emptyList())
        } else {
            DisposableUtils.disposeAndRemove(notesSubscription, disposables)

            bumpPendingCount()
            notesSubscription = notesInteractor.searchNotes(query)
                .observeOn(uiScheduler)
                .subscribe({ notes: List<Note> ->
                    showNotes(
                        notes
                    )
                }) { throwable: Throwable -> this.onPasswordsError(throwable) }
            disposables.add(notesSubscription!!)
        }
    }

    /**
     * Unlike the other searches it has no empty-query branch: it always starts a photo search with
     * query as it stands, even null. It raises the pending count only while searching.
     */
    private fun searchFiles() {
        DisposableUtils.disposeAndRemove(filesSubscription, disposables)
        if (searching) bumpPendingCount()

        filesSubscription = filesInteractor.searchPhotos(query)
            .observeOn(uiScheduler)
            .subscribe({ files: List<FileItem> ->
                showFiles(
                    files
                )
            }) { throwable: Throwable -> this.onFilesError(throwable) }
        disposables.add(filesSubscription!!)
    }

    /**
     * Shared by the password and notes searches. It shows the error only when no passwords are
     * cached, then lowers the pending count.
     */
    private fun onPasswordsError(throwable: Throwable) {
        val error = errorParser.parse(throwable)
        if (passwords.isEmpty()) {
            viewState.showError(error)
        }
        onLoadFinished()
    }

    /**
     * The error is always shown, but the count is lowered only while searching, in step with
     * searchFiles.
     */
    private fun onFilesError(throwable: Throwable) {
        val error = errorParser.parse(throwable)
        viewState.showError(error)
        if (searching) onLoadFinished()
    }

    /**
     * Success is ignored, and any failure becomes a message through onDefaultError. The
     * subscription is handed to retainSubscription.
     */
    fun editPhoto(text: String, id: String) {
        val d = filesInteractor.editPhoto(text, id)
            .observeOn(uiScheduler)
            .subscribe({ }) {  onDefaultError(it) }
        retainSubscription(d)
    }

    /**
     * On success, the prepared file paths go to the view's files dialog.
     */
    fun preparePhoto(photoElement: PhotoElement) {
        val d = filesInteractor.prepareFiles(photoElement)
            .observeOn(uiScheduler)
            .subscribe({ paths: List<String> ->
                this.viewState.showFilesDialog(
                    paths
                )
            }) { t: Throwable -> this.onDefaultError(t) }
        retainSubscription(d)
    }

    /**
     * Uses showMessage rather than showError and leaves the pending count alone, since these
     * actions are not searches.
     */
    private fun onDefaultError(throwable: Throwable) {
        val error = errorParser.parse(throwable)
        viewState.showMessage(error)
    }

    /**
     * As with editPhoto, success produces no view call.
     */
    fun deletePhoto(photoElement: PhotoElement) {
        val d = filesInteractor.deletePhoto(photoElement)
            .observeOn(uiScheduler)
            .subscribe({ }) { t: Throwable -> this.onDefaultError(t) }
        retainSubscription(d)
    }

    /**
     * The cap of 5 equals the number of search kinds, one pending request per kind.
     */
    private fun bumpPendingCount() {
        if (pendingCount < 5) {
            pendingCount++
        }
    }

    /**
     * Loading is switched off only when all five cached lists are empty; otherwise the view is
     * left as it is.
     */
    private fun updateEmptyState() {
        if (files.isEmpty()
            && passwords.isEmpty()
            && cards.isEmpty()
            && discountCards.isEmpty()
            && notes.isEmpty()
        ) {
            viewState.setLoading(false)
        }
    }

    /**
     * Card results are shown through showTags after the cache and pending count are updated.
     */
    private fun showCards(cards: List<Card>) {
        this.cards = cards
        onLoadFinished()
        viewState.showTags(cards)
    }

    /**
     * Discount cards are shown through showCategories, in the same order of steps.
     */
    private fun showDiscountCards(discountCards: List<DiscountCard>) {
        this.discountCards = discountCards
        onLoadFinished()
        viewState.showCategories(discountCards)
    }

}
