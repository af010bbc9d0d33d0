package com.cysavio.secureapp.ui.start.promote

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PromoteScreenViewState

/**
 * Gives Moxy a new PromoteScreenViewState for each PromoteScreenPresenter.
 */
class `PromoteScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PromoteScreenViewState()
    }
}
