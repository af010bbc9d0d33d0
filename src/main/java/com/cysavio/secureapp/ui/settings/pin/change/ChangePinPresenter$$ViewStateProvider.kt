package com.cysavio.secureapp.ui.settings.pin.change

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PinViewState

/**
 * Gives Moxy a new PinViewState for each ChangePinPresenter.
 */
class `ChangePinPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PinViewState()
    }
}
