/*
 * Estimates how much of the stored data each of five categories takes up and hands the sizes and
 * percentages to the view. Each load method subscribes to one interactor stream, and the matching
 * handler marks its category as loaded and records a byte estimate in the shared fields.
 * Percentages are computed and pushed only once all five flags are set, and then every
 * subscription is cleared. An error in a stream is only logged and leaves its flag unset, which
 * holds back both showChart and showEmpty.
 */
package com.cysavio.securex.ui.memory

import android.util.Log
import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import moxy.InjectViewState
import unnamed.Card
import unnamed.CardsInteractor
import unnamed.DiscountCard
import unnamed.DiscountCardsInteractor
import unnamed.ElementsInteractor
import unnamed.ErrorParser
import unnamed.FileItem
import unnamed.FolderElement
import unnamed.Note
import unnamed.NotesInteractor
import unnamed.PasswordInteractor
import unnamed.PasswordModel
import unnamed.StatisticsView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

@InjectViewState
class MemoryPresenter(
    private val discountCardsInteractor: DiscountCardsInteractor,
    private val passwordInteractor: PasswordInteractor,
    private val cardsInteractor: CardsInteractor,
    private val filesInteractor: ElementsInteractor,
    private val notesInteractor: NotesInteractor,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<StatisticsView>(uiScheduler, errorParser) {
    // Sizes are estimated from the UTF-8 length of the items' string form
    private var totalSize = 0f
    private var discountCardsSize = 0
    private var passwordsSize = 0
    private var cardsSize = 0
    private var photosSize = 0
    private var notesSize = 0
    private var passwordsLoaded = false
    private var cardsLoaded = false
    private var discountCardsLoaded = false
    private var photosLoaded = false
    private var notesLoaded = false

    init {
        // Loading starts as soon as the presenter is constructed.
        loadDiscountCards()
        loadPasswords()
        loadCards()
        loadPhotos()
        loadNotes()
    }

    private fun notifyIfAllLoaded() {
        if (passwordsLoaded && cardsLoaded && discountCardsLoaded && photosLoaded && notesLoaded) {
            updatePercentages()
            // Clearing disposes every subscription, so later emissions from the streams no longer
            // change the sizes.
            disposables.clear()
        }
    }

    private fun logError(e: Throwable) {
        Log.e("MemoryViewModel", "Error: " + errorParser.parse(e))
    }

    private fun updatePercentages() {
        // totalSize is recomputed here from the five fields, so the running sums added in the
        // handlers do not affect the result. For example, 100, 300, 0, 0 and 100 bytes give a
        // total of 500 and shares of 20, 60, 0, 0 and 20 percent.
        totalSize = (discountCardsSize + passwordsSize + cardsSize + photosSize + notesSize).toFloat()
        if (totalSize > 0) {
            val discountCardPercentage = (discountCardsSize / totalSize) * 100
            val passwordPercentage = (passwordsSize / totalSize) * 100
            val cardPercentage = (cardsSize / totalSize) * 100
            val photoPercentage = (photosSize / totalSize) * 100
            val notePercentage = (notesSize / totalSize) * 100
            viewState.showChart(
                Pair(discountCardsSize, discountCardPercentage),
                Pair(passwordsSize, passwordPercentage),
                Pair(cardsSize, cardPercentage),
                Pair(photosSize, photoPercentage),
                Pair(notesSize, notePercentage)
            )
        } else {
            // Every category measured zero bytes, so there is nothing to chart.
            viewState.showEmpty()
        }
    }

    private fun onCardsReceived(cards: List<Card>) {
        cardsLoaded = true
        // An empty list leaves cardsSize at its earlier value, which is 0 unless an earlier
        // emission set it.
        if (cards.isEmpty()) {
            notifyIfAllLoaded()
            return
        }
        // The whole list is measured as one string, so its brackets and comma separators count
        // toward the size.
        cardsSize = cards.toString().toByteArray().size
        totalSize += cardsSize.toFloat()
        notifyIfAllLoaded()
    }

    private fun onDiscountCardsReceived(discountCards: List<DiscountCard>) {
        discountCardsLoaded = true
        if (discountCards.isEmpty()) {
            notifyIfAllLoaded()
            return
        }
        // The size is reset before summing, so a repeated emission replaces the size instead of
        // adding to it. Unlike cards, each item is measured on its own, so no list separators are
        // counted.
        discountCardsSize = 0
        for (discountCard in discountCards) {
            discountCardsSize += discountCard.toString().toByteArray().size
        }
        totalSize += discountCardsSize.toFloat()
        notifyIfAllLoaded()
    }

    private fun onNotesReceived(notes: List<Note>) {
        notesLoaded = true
        if (notes.isEmpty()) {
            notifyIfAllLoaded()
            return
        }
        notesSize = notes.toString().toByteArray().size
        totalSize += notesSize.toFloat()
        notifyIfAllLoaded()
    }

    private fun onPasswordsReceived(passwords: List<PasswordModel>) {
        passwordsLoaded = true
        if (passwords.isEmpty()) {
            notifyIfAllLoaded()
            return
        }
        passwordsSize = passwords.toString().toByteArray().size
        totalSize += passwordsSize.toFloat()
        notifyIfAllLoaded()
    }

    private fun onPhotoListReceived(items: List<FileItem>) {
        photosLoaded = true
        if (items.isEmpty()) {
            notifyIfAllLoaded()
            return
        }
        photosSize = 0
        for (fileItem in items) {
            // Folder entries are skipped, so only file items count toward the photo size.
            if (fileItem !is FolderElement) {
                photosSize += fileItem.toString().toByteArray().size
            }
        }
        totalSize += photosSize.toFloat()
        notifyIfAllLoaded()
    }

    fun loadCards() {
        subscribe(
            cardsInteractor.getCardListObservable(""), this::onCardsReceived, { logError(it) }
        )
    }

    fun loadDiscountCards() {
        subscribe(
            discountCardsInteractor.getCardListObservable(""), this::onDiscountCardsReceived, { logError(it) }
        )
    }

    fun loadNotes() {
        subscribe(
            notesInteractor.getNoteListObservable(""), this::onNotesReceived, { logError(it) }
        )
    }

    fun loadPasswords() {
        subscribe(
            passwordInteractor.getPasswordListObservable(""), this::onPasswordsReceived, { logError(it) }
        )
    }

    fun loadPhotos() {
        // The result of getAllPhotos is converted to an Observable so it fits the shared subscribe
        // helper.
        subscribe(
            filesInteractor.getAllPhotos().toObservable(), this::onPhotoListReceived, { logError(it) }
        )
    }

    private fun <T> subscribe(
        call: Observable<List<T>>,
        onNext: (List<T>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // observeOn runs every handler on the UI scheduler, so the size fields and flags are
        // changed on that scheduler alone. Each disposable joins the shared set that
        // notifyIfAllLoaded and onDestroy clear.
        disposables.add(
            call.observeOn(uiScheduler).subscribe(onNext, onError)
        )
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
