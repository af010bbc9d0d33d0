package com.cysavio.secureapp.ui.common.color

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.SelectColorViewState

/**
 * Gives Moxy a new SelectColorViewState for each SelectColorPresenter.
 */
class `SelectColorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SelectColorViewState()
    }
}
