/*
 * This presenter drives a screen for the single element whose id it receives. On first attach it
 * hides delete progress and subscribes to the interactor's stream for that id. Each emitted
 * PhotoData replaces the held element, is shown on the view, and starts file preparation, whose
 * first path becomes the title. The click handlers act on the held element and return early until
 * one has arrived; three of them first consult subscriptionInteractor. All results are observed on
 * uiScheduler.
 */
package com.cysavio.secureapp.ui.photos.document

import com.cysavio.secureapp.ui.util.moxy.RxMvpPresenter
import moxy.InjectViewState
import unnamed.ElementsInteractor
import unnamed.ErrorParser
import unnamed.FileProgress
import unnamed.Photo
import unnamed.PhotoData
import unnamed.PhotoListView
import unnamed.SubscriptionInteractor
import unnamed.DisposableUtils
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

@InjectViewState
class DetailDocumentPresenter(
    private val id: String,
    private val photoInteractor: ElementsInteractor,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val uiScheduler: Scheduler,
    private val errorParser: ErrorParser
) : RxMvpPresenter<PhotoListView>() {

    /**
     * This container is itself registered in the inherited disposables, so tearing that down also
     * stops preparation, while clearing it cancels only preparation work.
     */
    private val disposables2 = CompositeDisposable().also(disposables::add)
    private lateinit var photoElement: Photo
    private var pendingDisposable: Disposable? = null

    private fun loadFilePaths(
        onSuccess: (List<String>) -> Unit
    ) {
        // Before the first element arrives, the call does nothing and onSuccess never runs.
        if (!::photoElement.isInitialized) return
        // A new request cancels a preparation still in flight, so a share request made during
        // title preparation replaces it.
        disposables2.clear()
        // A new subject is created on each call and handed to prepareFiles; the subscription below
        // forwards its FileProgress items to the view.
        val paths = PublishSubject.create<FileProgress>()
        disposables2.add(
            photoInteractor
                .prepareFiles(element = photoElement, subject = paths)
                .observeOn(uiScheduler)
                .doOnSubscribe(::showProgress)
                .doOnTerminate(::hideProgress)
                .subscribe(onSuccess, ::onDefaultError)
        )
        disposables2.add(
            paths.observeOn(uiScheduler).subscribe(viewState::showPrepareFolder)
        )
    }

    // usages: 1
    private fun showProgress(
        disposable: Disposable
    ) {
        viewState.showPrepareProgress()
    }

    // usages: 1
    private fun hideProgress(
    ) {
        viewState.hidePrepareProgress()
    }

    fun shareFiles() {
        loadFilePaths(viewState::showShareFilesDialog)
    }

    fun editPhoto(
        text: String,
        id: String
    ) {
        val disposable = photoInteractor
            .editPhoto(text, id)
            .observeOn(uiScheduler)
            .subscribe(::doNothing, ::onDefaultError)
        retainSubscription(disposable)
    }

    fun reloadDocument() {
        viewState.showDeleteProgress()
        // The previous delete subscription is disposed and removed first, so repeated calls leave
        // only one delete running.
        DisposableUtils.disposeAndRemove(pendingDisposable, disposables)
        pendingDisposable = photoInteractor
            .deletePhoto(photoElement = photoElement)
            .observeOn(uiScheduler)
            .subscribe(::goBack, { viewState.hideDeleteProgress(); onDefaultError(it) })
            .also(disposables::add)
    }

    fun onOpenClicked(
    ) {
        if (!::photoElement.isInitialized) return
        viewState.showLoadError(photoElement)
    }

    fun onDeleteClicked(
    ) {
        if (subscriptionInteractor.isSubscriptionRequired()) {
            viewState.hideProgress()
            return
        }
        if (!::photoElement.isInitialized) return
        viewState.showDeleteResult(photoElement)
    }

    fun onSaveClicked(
    ) {
        if (!::photoElement.isInitialized) return
        // Unlike the delete and share handlers, this one checks the element before the
        // subscription, so without an element it returns without hiding progress.
        if (subscriptionInteractor.isSubscriptionRequired()) {
            viewState.hideProgress()
            return
        }
        viewState.showDeleteError(photoElement)
    }

    fun onShareClicked() {
        if (subscriptionInteractor.isSubscriptionRequired()) {
            viewState.hideProgress()
            return
        }
        if (!::photoElement.isInitialized) return
        viewState.showSkippedError(photoElement)
    }

    // usages: 3
    private fun onDefaultError(throwable: Throwable) {
        viewState.showPhotoDetails(
            errorCommand = errorParser.parse(throwable)
        )
    }

    // usages: 1
    private fun onPhotoLoaded(
        photoData: PhotoData
    ) {
        // Each emission overwrites the element, so later clicks and preparations use the latest
        // one.
        photoElement = photoData.photoElement
        viewState.showPhotoError(photoElement)
        // The title is taken from the first prepared path, so this callback relies on a non-empty
        // list.
        loadFilePaths { paths -> viewState.showTitle(title = paths.first()) }
    }

    private fun doNothing() {

    }

    private fun loadPhoto() {
        viewState.showEmptyState()
        val disposable = photoInteractor
            .observeFolder(id)
            .observeOn(uiScheduler)
            .subscribe(::onPhotoLoaded, ::onPhotoLoadError, viewState::goBack)
        addSubscription(disposable = disposable)
    }

    private fun goBack() {
        viewState.goBack()
    }

    // usages: 1
    private fun onPhotoLoadError(
        throwable: Throwable
    ) {
        viewState.showPhotoAdded(
            errorCommand = errorParser.parse(throwable)
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.hideDeleteProgress()
        loadPhoto()
    }

    /**
     * This stops only file preparation; the element stream and any pending delete keep running.
     */
    fun clearDisposables() {
        disposables2.clear()
    }
}
