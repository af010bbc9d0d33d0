/*
 * Loads one photo by id and routes the detail screen's actions on it to the view.
 * photoInteractor.observeFolder streams PhotoData into photoElement, and a completed stream sends
 * the view back. Most actions read photoElement and do nothing until the first emission has
 * arrived. Share work lives in shareDisposables so it can be cancelled alone. The delete job is
 * tracked in backgroundDisposable, and all of these sit inside the base presenter's disposables.
 */
package com.cysavio.secureapp.ui.photos.detail

import com.cysavio.secureapp.ui.util.moxy.RxMvpPresenter
import moxy.InjectViewState
import unnamed.DetailPhotoView
import unnamed.DisposableUtils
import unnamed.ElementsInteractor
import unnamed.ErrorParser
import unnamed.FileProgress
import unnamed.ImageType
import unnamed.Photo
import unnamed.PhotoData
import unnamed.SubscriptionInteractor
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

@InjectViewState
class DetailPhotoPresenter(
    private val id: String,
    private val photoInteractor: ElementsInteractor,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val uiScheduler: Scheduler,
    private val errorParser: ErrorParser
) : RxMvpPresenter<DetailPhotoView>() {

    /**
     * Null until onPhotoLoaded runs, then replaced on every emission, so actions always use the
     * latest photo.
     */
    private var photoElement: Photo? = null
    /**
     * Added to disposables in init so it goes with the presenter, yet it can be cleared alone by
     * clearDisposables or by a new share request.
     */
    private val shareDisposables = CompositeDisposable()

    /**
     * Kept so that a second deletePhoto can hand the earlier subscription to
     * DisposableUtils.disposeAndRemove before starting another.
     */
    private var backgroundDisposable: Disposable? = null

    init {
        disposables.add(shareDisposables)
    }

    private fun loadPhoto() {
        viewState.showProgress()

        // Updates keep arriving while the stream is open; errors go to onLoadError, and completion
        // calls goBack.
        val disposable = photoInteractor.observeFolder(id)
            .observeOn(uiScheduler).subscribe(::onPhotoLoaded, ::onLoadError, viewState::goBack)

        addSubscription(disposable)
    }

    private fun onPhotoLoaded(photoData: PhotoData) {
        photoElement = photoData.photoElement
        // The flag is true only for ImageType.PASSPORT.
        viewState.updatePhotoState(photoData.photoElement, photoData.photoElement.imageType == ImageType.PASSPORT)
    }

    private fun loadShareFiles(onShare: (List<String>) -> Unit) {
        val photo = photoElement ?: return
        // Drops any earlier share job and its progress subscription, so only one runs at a time.
        shareDisposables.clear()
        val paths = PublishSubject.create<FileProgress>()
        val disposable = photoInteractor.getPhotoPaths(photo, paths)
            .observeOn(uiScheduler).doOnSubscribe { viewState.showPreparing() }
            .doFinally { viewState.hidePreparing() }
            .subscribe({ onShare(it) }, ::onDefaultError)
        shareDisposables.add(disposable)

        val loadingInfo = paths.observeOn(uiScheduler)
        shareDisposables.add(loadingInfo.subscribe { viewState.showPrepareState(it) })
    }

    fun onDeletePhotoClicked() {
        // The premium check comes before the null check, so the premium prompt can show before the
        // photo has loaded.
        if (subscriptionInteractor.isPremiumRequired()) {
            viewState.showPremiumRequired()
            return
        }

        val photo = photoElement ?: return
        viewState.showDeleteConfirmation(photo)
    }

    private fun onDefaultError(error: Throwable) {
        val errorCommand = errorParser.parse(error)
        viewState.showError(errorCommand)
    }

    private fun navigateBack() {
        viewState.goBack()
    }

    private fun onLoadError(error: Throwable) {
        val errorCommand = errorParser.parse(error)
        viewState.showLoadError(errorCommand)
    }

    /**
     * Stops only the share job and its progress; the load and delete subscriptions keep running.
     */
    fun clearDisposables() {
        shareDisposables.clear()
    }

    fun onShareClicked() {
        loadShareFiles(viewState::showShareFilesDialog)
    }

    fun deletePhoto() {
        viewState.showDeleteProgress()
        DisposableUtils.disposeAndRemove(backgroundDisposable, disposables)
        // The !! throws if no photo has loaded; the delete confirmation is only shown once
        // photoElement is set.
        val backgroundDisposable = photoInteractor.deletePhoto(photoElement!!)
            .observeOn(uiScheduler)
            .subscribe(::navigateBack, { viewState.hideDeleteProgress(); onDefaultError(it) })

        this.backgroundDisposable = backgroundDisposable
        disposables.add(backgroundDisposable)
    }

    /**
     * The id parameter shadows the constructor id, so the rename targets the id passed in.
     */
    fun renamePhoto(text: String, id: String) {
        val disposable = photoInteractor.editPhoto(text, id)
            .observeOn(uiScheduler)
            .subscribe({}, ::onDefaultError)

        retainSubscription(disposable)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Resets the delete button to enabled whenever a view first attaches.
        viewState.hideDeleteProgress()
        loadPhoto()
    }

    fun onPropertiesClicked() {
        val photo = photoElement ?: return
        viewState.showProperties(photo)
    }

    fun onRenameClicked() {
        if (subscriptionInteractor.isPremiumRequired()) {
            viewState.showPremiumRequired()
            return
        }

        val photo = photoElement ?: return
        viewState.showRenameDialog(photo)
    }

    fun onMoveClicked() {
        // Unlike delete and rename, this returns silently before the premium check when nothing
        // has loaded.
        val photo = photoElement ?: return

        if (subscriptionInteractor.isPremiumRequired()) {
            viewState.showPremiumRequired()
            return
        }

        viewState.showMoveScreen(photo)
    }
}
