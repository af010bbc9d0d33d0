package com.cysavio.secureapp.ui.photos.move

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.BurglarListViewState

/**
 * Gives Moxy a new BurglarListViewState for each MoveFilePresenter.
 */
class `MoveFilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BurglarListViewState()
    }
}
