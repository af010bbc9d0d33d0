package com.cysavio.secureapp.ui.settings.lock_delay

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.LockDelayViewState

/**
 * Gives Moxy a new LockDelayViewState for each LockPresenter.
 */
class `LockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return LockDelayViewState()
    }
}
