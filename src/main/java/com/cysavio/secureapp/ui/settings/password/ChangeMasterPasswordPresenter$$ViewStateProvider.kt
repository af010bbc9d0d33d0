/*
 * Supplies Moxy with the view state through which ChangeMasterPasswordPresenter's commands reach
 * its views.
 */
package com.cysavio.secureapp.ui.settings.password

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ChangeMasterPasswordViewState

/**
 * Gives Moxy a new ChangeMasterPasswordViewState for each ChangeMasterPasswordPresenter.
 */
class `ChangeMasterPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh instance per call keeps presenters from sharing queued commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ChangeMasterPasswordViewState()
    }
}
