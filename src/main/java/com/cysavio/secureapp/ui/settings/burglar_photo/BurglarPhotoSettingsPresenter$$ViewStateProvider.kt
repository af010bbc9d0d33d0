package com.cysavio.secureapp.ui.settings.burglar_photo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.FilesViewState

/**
 * Gives Moxy a new FilesViewState for each BurglarPhotoSettingsPresenter.
 */
class `BurglarPhotoSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FilesViewState()
    }
}
