/*
 * Edits one discount card. With a null id it edits the blank card from cardsInteractor.newCard();
 * otherwise it loads the stored card once and edits that instead. The setter methods change
 * editedCard in place, and saveCard upserts it and finishes the screen on success. The select
 * calls store a card side that deletePhoto and onPhotoCropped read later, so the select step must
 * come first. Upload work is kept in its own composite, so a new upload can clear it without
 * touching the load, save and delete subscriptions; onDestroy disposes both composites.
 */
package com.cysavio.secureapp.ui.discount_card.edit

import android.annotation.SuppressLint
import moxy.InjectViewState
import moxy.MvpPresenter
import unnamed.BarcodeValue
import unnamed.CardSide
import unnamed.DiscountCardInteractor
import unnamed.DiscountCard
import unnamed.ErrorCommand
import unnamed.ErrorParser
import unnamed.ErrorType
import unnamed.ImportView
import unnamed.SubscriptionInteractor
import unnamed.UploadProgress
import unnamed.DisposableUtils
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

@InjectViewState
class EditDiscountCardPresenter(
    private val cardsInteractor: DiscountCardInteractor,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val uiScheduler: Scheduler,
    private val errorParser: ErrorParser,
    private val id: String?
) : MvpPresenter<ImportView>() {

    private var loadDisposable: Disposable? = null
    private var deleteDisposable : Disposable? = null
    private var saveDisposable : Disposable? = null

    /**
     * Holds the load, save, delete and photo-delete subscriptions until onDestroy disposes them.
     */
    private val disposables = CompositeDisposable()
    private val uploadDisposables = CompositeDisposable()

    /**
     * A non-null id still starts from a blank card here, and onCardFetched replaces it once the
     * load succeeds.
     */
    private var editedCard = cardsInteractor.newCard()
    /**
     * These sides are set by the select calls before the next photo upload or photo delete. Both
     * start at the front.
     */
    private var photoSide = CardSide.FRONT
    private var deleteSide = CardSide.FRONT

    /**
     * A required subscription shows showSuccess instead of the preview. onDeleteClick also routes
     * here; the real delete waits for onDeleteConfirmed.
     */
    fun showCardPreview() {
        if (subscriptionInteractor.isSubscriptionRequired()) {
            viewState.showSuccess()
        } else {
            viewState.showPhoto(editedCard)
        }
    }

    fun selectFrontPhoto() {
        photoSide = CardSide.FRONT
        viewState.showImportPhotoMenu()
    }

    fun selectBackPhoto() {
        photoSide = CardSide.BACK
        viewState.showImportPhotoMenu()
    }

    fun selectFrontDelete() {
        deleteSide = CardSide.FRONT
        viewState.showDeletePhotoConfirmation()
    }

    fun selectBackDelete() {
        deleteSide = CardSide.BACK
        viewState.showDeletePhotoConfirmation()
    }

    fun deletePhoto() {
        // Removes the photo on the side last picked by selectFrontDelete or selectBackDelete, then
        // redraws the card.
        disposables.add(cardsInteractor.updateSide(editedCard, deleteSide)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    viewState.showLoadingItem(editedCard)
                },
                this::showError
            )
        )
    }

    fun showPhotoPath(path: String) {
        viewState.showCropScreen(path)
    }

    fun setHolderName(holder: String?) {
        // A null holder is stored as an empty title, while number and note below keep null as
        // given.
        editedCard.title = holder ?: ""
    }

    fun setCardNumber(number: String?) {
        editedCard.cardNumber = number
    }

    fun setNote(note: String?) {
        editedCard.description = note
    }

    fun updateBarcode(value: String?, barcodeType: String) {
        val oldValue = editedCard.barcodeNumber?.value ?: ""
        // Returns early when the old and new values are equal. The stored barcode type is then
        // kept even if barcodeType differs.
        if (oldValue == value) {
            return
        }

        // A null value is stored as an empty string. For example, old value "123" with new value
        // null stores BarcodeValue("", barcodeType). With no old barcode and value "", oldValue is
        // "" as well, so nothing is stored.
        editedCard.barcodeNumber = BarcodeValue(value ?: "", barcodeType)
    }

    fun saveCard() {
        if (subscriptionInteractor.isSubscriptionRequired()) {
            viewState.showSuccess()
            return
        }

        // The subscription check comes first, so a blocked save never shows the saving state.
        viewState.showSaving()

        DisposableUtils.disposeAndRemove(saveDisposable, disposables)
        saveDisposable = cardsInteractor.upsertCard(editedCard)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    onCardSaved()
                },
                { throwable -> handleSaveError(throwable) }
            )
        disposables.add(saveDisposable!!)
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
        uploadDisposables.dispose()
    }

    private fun handleSaveError(t: Throwable) {
        // The saving state is ended before the error is routed. VALIDATION errors go to
        // showSaveError; every other type goes to showGeneralError.
        viewState.onSaveFinished()

        val errorCommand = errorParser.parse(t)
        if (errorCommand.type == ErrorType.VALIDATION) {
            viewState.showSaveError(errorCommand)
        } else {
            viewState.showGeneralError(errorCommand)
        }
    }

    private fun loadCard() {
        viewState.showLoading()

        DisposableUtils.disposeAndRemove(loadDisposable, disposables)
        // id!! throws NullPointerException for a new card. onFirstViewAttach only calls this when
        // id is set, but reloadCard and onRetryClick do not check. firstOrError takes only the
        // first emission, so later stored changes do not overwrite edits in progress.
        loadDisposable = cardsInteractor.observeCard(id!!)
            .firstOrError()
            .observeOn(uiScheduler)
            .subscribe(
                { card -> onCardFetched(card) },
                { throwable -> handleLoadError(throwable) }
            )

        disposables.add(loadDisposable!!)
    }

    fun onPhotoSelected(path: String) {
        showPhotoPath(path)
    }

    private fun uploadPhoto(imagePath: String, side: CardSide) {
        // Clearing first cancels any running upload and its progress subscription before a new one
        // starts.
        uploadDisposables.clear()

        val callback = PublishSubject.create<UploadProgress>()
        // The progress subject is subscribed before savePhoto receives it. A PublishSubject does
        // not replay, so any progress emitted before this subscription would be lost.
        uploadDisposables.add(callback
            .observeOn(uiScheduler)
            .subscribe { path -> viewState.showImported(path) }
        )

        uploadDisposables.add(cardsInteractor.savePhoto(imagePath, editedCard, side, callback)
            .observeOn(uiScheduler)
            .doFinally { viewState.onImportFinished() }
            .subscribe(
                {
                    viewState.showLoadingItem(editedCard)
                },
                { throwable -> showError(throwable) }
            )
        )
    }

    private fun handleDeleteError(t: Throwable) {
        val errorCommand = errorParser.parse(t)

        viewState.showGeneralError(errorCommand)
        // The deleting state is hidden only after the error has been shown.
        viewState.hideDeleting()
    }

    private fun handleLoadError(t: Throwable) {
        val errorCommand = errorParser.parse(t)
        viewState.showLoadingError(errorCommand)
    }

    private fun onCardFetched(card: DiscountCard) {
        // Later setters and saveCard work on this loaded card.
        editedCard = card

        viewState.showLoadingItem(card)
    }

    fun deleteCard() {
        viewState.showDeleting()

        DisposableUtils.disposeAndRemove(deleteDisposable, disposables)
        deleteDisposable = cardsInteractor.deleteCard(id!!)
            .observeOn(uiScheduler)
            .subscribe(
                { onCardDeleted() },
                { throwable -> handleDeleteError(throwable) }
            )

        disposables.add(deleteDisposable!!)
    }

    @SuppressLint("CheckResult")
    private fun initNewCard() {

    }

    private fun onCardDeleted() {
        // finishScreen receives true after a delete and false after a save.
        viewState.finishScreen(true)
    }

    private fun onCardSaved() {
        viewState.finishScreen(false)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Both progress states are reset before either branch runs.
        viewState.hideDeleting()
        viewState.onSaveFinished()

        // A new card enters edit mode and has its name field focused. An existing card starts
        // outside edit mode and is loaded.
        if (id == null) {
            viewState.enterEditMode()
            viewState.showLoadingItem(editedCard)
            viewState.focusName()

            initNewCard()
        } else {
            viewState.exitEditMode()
            loadCard()
        }
    }

    /**
     * Unlike updateBarcode, this always overwrites the barcode, type included. A null value or
     * type leaves the card unchanged.
     */
    fun onBarcodeScanned(value: String?, type: String?) {
        if (value != null && type != null) {
            editedCard.barcodeNumber = BarcodeValue(value, type)
            viewState.showLoadingItem(editedCard)
        }
    }

    fun reloadCard() {
        loadCard()
    }

    private fun showError(throwable: Throwable) {
        val errorCommand: ErrorCommand = errorParser.parse(throwable)
        viewState.showGeneralError(errorCommand)
    }

    /**
     * The names the editor calls these actions under.
     */
    fun setBarcode(value: String?, barcodeType: String) = updateBarcode(value, barcodeType)

    fun onNameChanged(name: String?) = setHolderName(name)

    fun onNoteChanged(note: String?) = setNote(note)

    fun onNumberChanged(number: String?) = setCardNumber(number)

    fun onSaveClick() = saveCard()

    fun onRetryClick() = reloadCard()

    fun onDeleteClick() = showCardPreview()

    fun onDeleteConfirmed() = deleteCard()

    fun onAddFrontPhotoClick() = selectFrontPhoto()

    fun onAddBackPhotoClick() = selectBackPhoto()

    fun onDeleteFrontPhotoClick() = selectFrontDelete()

    fun onDeleteBackPhotoClick() = selectBackDelete()

    fun onDeletePhotoConfirmed() = deletePhoto()

    /**
     * The cropped photo is encrypted as the side chosen last.
     */
    fun onPhotoCropped(path: String) = uploadPhoto(path, photoSide)
}
