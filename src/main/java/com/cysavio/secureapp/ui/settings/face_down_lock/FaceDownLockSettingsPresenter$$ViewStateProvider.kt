/*
 * Supplies Moxy with the view state used by FaceDownLockSettingsPresenter, here a
 * ScannerViewState.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ScannerViewState

/**
 * Gives Moxy a new ScannerViewState for each FaceDownLockSettingsPresenter.
 */
class `FaceDownLockSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a separate instance, so no commands are shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ScannerViewState()
    }
}
