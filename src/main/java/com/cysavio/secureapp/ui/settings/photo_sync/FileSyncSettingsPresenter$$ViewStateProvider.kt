package com.cysavio.secureapp.ui.settings.photo_sync

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.FileSyncViewState

/**
 * Gives Moxy a new FileSyncViewState for each FileSyncSettingsPresenter.
 */
class `FileSyncSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FileSyncViewState()
    }
}
