package com.cysavio.secureapp.ui.about.about_ext

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.SyncViewState

/**
 * Gives Moxy a new SyncViewState for each AboutExtPresenter.
 */
class `AboutExtPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SyncViewState()
    }
}
