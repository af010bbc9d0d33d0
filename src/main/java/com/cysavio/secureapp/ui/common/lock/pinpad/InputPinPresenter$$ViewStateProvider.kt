package com.cysavio.secureapp.ui.common.lock.pinpad

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PinPadViewState

/**
 * Gives Moxy a new PinPadViewState for each InputPinPresenter.
 */
class `InputPinPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PinPadViewState()
    }
}
