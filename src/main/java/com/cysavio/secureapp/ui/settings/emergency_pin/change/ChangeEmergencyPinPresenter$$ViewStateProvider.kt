/*
 * Supplies Moxy with the view state through which ChangeEmergencyPinPresenter's commands reach its
 * views.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin.change

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ChangeEmergencyPinViewState

/**
 * Gives Moxy a new ChangeEmergencyPinViewState for each ChangeEmergencyPinPresenter.
 */
class `ChangeEmergencyPinPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh instance per call keeps presenters from sharing queued commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ChangeEmergencyPinViewState()
    }
}
