/*
 * Sends each value of the store's Wi-Fi sync stream to the view, starting once at first view
 * attach. It uses AppPresenter's subscribeObservable, with the scheduler and parser given to the
 * base class. Writes go straight to the store, and the view updates only when the stream emits.
 */
package com.cysavio.secureapp.ui.settings.photo_sync

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import moxy.InjectViewState
import unnamed.ErrorParser
import unnamed.FileStore
import unnamed.FileSyncView
import io.reactivex.rxjava3.core.Scheduler

@InjectViewState
class FileSyncSettingsPresenter(
    private val interactor: FileStore,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<FileSyncView>(
    uiScheduler,
    errorParser
) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeSyncWifiSetting()
    }

    private fun observeSyncWifiSetting() {
        interactor.syncByWifiEnabledObservable.subscribeObservable(
            viewState::showSyncFileWifiSetting)
    }

    fun setSyncOnlyByWifi(syncOnlyByWifi: Boolean){
        interactor.setSyncOnlyByWifi(syncOnlyByWifi)
    }
}
