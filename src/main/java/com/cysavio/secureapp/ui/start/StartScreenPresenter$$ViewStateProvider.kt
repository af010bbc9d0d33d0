package com.cysavio.secureapp.ui.start

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.StartScreenViewState

/**
 * Gives Moxy a new StartScreenViewState for each StartScreenPresenter.
 */
class `StartScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return StartScreenViewState()
    }
}
