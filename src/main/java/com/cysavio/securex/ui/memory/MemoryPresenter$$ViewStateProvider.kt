package com.cysavio.securex.ui.memory

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.StatisticsViewState

/**
 * Gives Moxy a new StatisticsViewState for each MemoryPresenter.
 */
class `MemoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return StatisticsViewState()
    }
}
