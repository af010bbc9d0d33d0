/*
 * Drives a video detail screen: it loads one item by id, keeps the latest copy, and routes info,
 * rename, delete, share and playback taps to view-state commands. Playback and file sharing need a
 * local file path, which runWithFilePath gets once from getPhotoPaths, with progress sent through
 * a PublishSubject, and then keeps in filePath. Preparation subscriptions live in
 * prepareDisposables, which is itself added to the base disposables, so disposing that set also
 * disposes them. Most actions return early until the first item has arrived and photoElement is
 * set.
 */
package com.cysavio.secureapp.ui.photos.video

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import moxy.InjectViewState
import unnamed.DisposableUtils
import unnamed.ElementsInteractor
import unnamed.ErrorParser
import unnamed.Photo
import unnamed.PhotoDetailView
import unnamed.PrepareProgress
import unnamed.SubscriptionInteractor
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

@InjectViewState
class DetailVideoPresenter(
    private val id: String,
    private val photoInteractor: ElementsInteractor,
    private val subscriptionInteractor: SubscriptionInteractor,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<PhotoDetailView>(uiScheduler, errorParser) {

    /**
     * Holds only the subscriptions of the current file preparation. It is cleared, not disposed,
     * so the same container can take the next attempt.
     */
    private val prepareDisposables = CompositeDisposable()

    private lateinit var photoElement: Photo
    /**
     * Null until a preparation succeeds; after that it is reused by runWithFilePath and
     * onPlayClicked without preparing again.
     */
    private var filePath: String? = null

    /**
     * playing tracks whether playback was last started; prepared turns true only after the first
     * successful preparation started from onPlayClicked.
     */
    private var playing = false
    private var prepared = false

    private var subscription: Disposable? = null

    init {
        disposables.add(prepareDisposables)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showDeleteEnabled()
        loadPhoto()
    }

    private fun loadPhoto() {
        viewState.showVideoHidden()
        // Each emitted item goes through onPhotoLoaded, so later updates replace the stored copy
        // without being shown again; completion sends the view back.
        addSubscription(photoInteractor.getPhoto(id)
            .observeOn(uiScheduler)
            .subscribe(this::onPhotoLoaded, this::onPhotoLoadError, viewState::goBack)
        )
    }

    private fun onPhotoLoaded(photo: Photo) {
        if (!::photoElement.isInitialized) {
            // First time the photo arrives: show it
            viewState.showVideoPhoto(photo)
        }
        photoElement = photo
    }

    /**
     * Runs action with the file path, preparing the file first when none is cached, and does
     * nothing before the item is loaded. A failed preparation reports through onDefaultError and
     * leaves filePath null, so the next call tries again.
     */
    private fun runWithFilePath(action: (String) -> Unit) {
        if (!::photoElement.isInitialized) return
        val filePath = filePath
        if (filePath != null) {
            action(filePath)
        } else {
            // Need to prepare the file first
            // Clear all subscriptions of a previous preparation
            prepareDisposables.clear()

            val prepareProgressSubject = PublishSubject.create<PrepareProgress>()

            val resultDisposable = photoInteractor.getPhotoPaths(photoElement, prepareProgressSubject)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    viewState.showPrepareStarted()
                }
                .doFinally {
                    viewState.showPrepareFinished() // always called
                }
                .subscribe(
                    { paths ->
                        val filePath = paths[0]
                        this.filePath = filePath
                        action(filePath)
                    },
                    { e ->
                        onDefaultError(e)
                    }
                )
            prepareDisposables.add(resultDisposable)

            // Progress updates are shown on the UI scheduler until the next clear() of
            // prepareDisposables.
            prepareDisposables.add(prepareProgressSubject
                .observeOn(uiScheduler)
                .subscribe(viewState::showPrepareProgress)
            )
        }
    }

    fun onInfoClicked() {
        if (!::photoElement.isInitialized) return
        viewState.showPhotoDeleted(photoElement)
    }

    fun onDeleteClicked() {
        if (!::photoElement.isInitialized) return
        viewState.showPhotoSaved(photoElement)
    }

    fun deletePhoto() {
        if (!::photoElement.isInitialized) return
        viewState.showProgress()
        // The previous delete subscription is passed to disposeAndRemove with the shared set
        // before a new one replaces it.
        DisposableUtils.disposeAndRemove(subscription, disposables)
        subscription = photoInteractor.deletePhoto(photoElement)
            .observeOn(uiScheduler)
            .subscribe(this::goBack, this::onDefaultError)
        disposables.add(subscription!!)
    }

    fun onPlayClicked() {
        val filePath = filePath
        // Once a file is cached and prepared, taps only toggle playback; otherwise the file is
        // prepared first and playback is marked started.
        if (filePath != null && prepared) {
            togglePlayback()
        } else {
            runWithFilePath { newPath ->
                this.filePath = newPath
                viewState.showMessage(newPath)
                viewState.showVideoStateReset()
                playing = true
                prepared = true
            }
        }
    }

    /**
     * Unlike pausePlayback, this clears playing and notifies the view even when nothing is
     * playing.
     */
    fun stopPlayback() {
        playing = false
        viewState.showVideoStarted()
    }

    fun pausePlayback() {
        if (playing) {
            playing = false
            viewState.showVideoFinished()
        }
    }

    /**
     * Flips playing and sends the matching command: showVideoFinished when stopping, and
     * showVideoStateReset when starting, the same command sent after the first preparation.
     */
    fun togglePlayback() {
        if (playing) {
            playing = false
            viewState.showVideoFinished()
        } else {
            playing = true
            viewState.showVideoStateReset()
        }
    }

    fun onRenameClicked() {
        if (!::photoElement.isInitialized) return
        viewState.showPhotoOpened(photoElement)
    }

    /**
     * Uses the id argument, which shadows the presenter's id field; success is ignored and errors
     * go to onDefaultError.
     */
    fun renamePhoto(text: String, id: String) {
        retainSubscription(photoInteractor.editPhoto(text, id)
            .observeOn(uiScheduler)
            .subscribe(
                {},
                { this.onDefaultError(it) })
        )
    }

    /**
     * Cancels only an ongoing preparation; filePath stays cached and other subscriptions are
     * untouched.
     */
    fun disposeAll() {
        prepareDisposables.clear()
    }

    fun onShareFileClicked() {
        runWithFilePath(viewState::showShareFileDialog)
    }

    fun onShareClicked() {
        // A locked state sends showLoading instead; otherwise the loaded item goes to
        // showPhotoRemoved, and nothing happens before it has loaded.
        if (subscriptionInteractor.isLocked()) {
            viewState.showLoading()
        } else if (::photoElement.isInitialized) {
            viewState.showPhotoRemoved(photoElement)
        }
    }

    private fun onPhotoLoadError(e: Throwable) {
        viewState.showVideoState(errorParser.parse(e))
    }

    private fun onDefaultError(throwable: Throwable) {
        viewState.showVideo(errorParser.parse(throwable))
    }

    private fun goBack() {
        viewState.goBack()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
