package com.cysavio.secureapp.ui.settings.pin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PinSettingsViewState

/**
 * Gives Moxy a new PinSettingsViewState for each PinSettingsPresenter.
 */
class `PinSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PinSettingsViewState()
    }
}
