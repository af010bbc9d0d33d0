/*
 * Drives the burglar-photo settings screen: on first view attach it subscribes to the stored
 * burglar records and to the photo-enabled flag, pushing every emission to the FilesView, and
 * starts the offer notification interactor. User actions call back in: the toggle either turns the
 * feature off or asks the view for camera permission, enableBurglarPhoto turns it on, and the two
 * delete methods clear all records or remove one by file name, with failures parsed into a view
 * error.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import moxy.InjectViewState
import unnamed.BurglarInfo
import unnamed.ErrorParser
import unnamed.FileProtectionInteractor
import unnamed.FilesView
import unnamed.OfferNotificationInteractor
import unnamed.SettingsInteractor
import io.reactivex.rxjava3.core.Scheduler

/**
 * Presenter class of Burglar Photo Setting screen
 */
@InjectViewState
class BurglarPhotoSettingsPresenter(
        private val interactor: SettingsInteractor,
        private val securityInteractor: FileProtectionInteractor,
        private val offerNotificationInteractor: OfferNotificationInteractor,
        uiScheduler: Scheduler,
        errorParser: ErrorParser
) : AppPresenter<FilesView>(uiScheduler, errorParser) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeBurglarInfoList()
        observeBurglarPhotoEnabled()
        offerNotificationInteractor.start()
    }

    private fun observeBurglarPhotoEnabled() {
        interactor.burglarPhotoEnabledObservable.subscribeObservable {
            viewState.showBurglarPhotoEnabled(it)
        }
    }

    private fun observeBurglarInfoList() {
        securityInteractor.observeRecords().subscribeObservable {
            viewState.showBurglarInfoList(it)
        }
    }

    /**
     * Only disables the feature: it is turned off just when it is on and the camera permission is
     * granted. In every other case, including on-but-no-permission and off-with-permission, the
     * view is asked for the permission instead.
     */
    fun onPhotoToggled(hasCameraPermission: Boolean) {
        when {
            (interactor.isBurglarPhotoEnabled() && hasCameraPermission) -> {
                interactor.setBurglarPhotoEnabled(false)
            }
            else -> {
                viewState.requestCameraPermission()
            }
        }
    }

    /**
     * Writes the flag and also updates the view at once, so the switch does not wait for the
     * enabled observable to emit.
     */
    fun enableBurglarPhoto() {
        interactor.setBurglarPhotoEnabled(true)
        viewState.showBurglarPhotoEnabled(true)
    }

    fun deleteAllBurglarRecords() {
        securityInteractor.clearRecords().subscribeCompletableError(this::onDefaultError)
    }

    /**
     * Only the record's fileName is passed on, so the delete goes by name.
     */
    fun deleteBurglarRecord(burglarInfo: BurglarInfo) {
        securityInteractor.deleteFile(burglarInfo.fileName).subscribeCompletableError(this::onDefaultError)
    }

    /**
     * Shared error handler for the clear and delete calls.
     */
    private fun onDefaultError(throwable: Throwable) {
        viewState.showError(errorParser.parse(throwable))
    }
}
