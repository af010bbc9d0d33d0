package com.cysavio.secureapp.ui.card.currency

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.FileListViewState

/**
 * Gives Moxy a new FileListViewState for each SelectCurrencyPresenter.
 */
class `SelectCurrencyPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FileListViewState()
    }
}
