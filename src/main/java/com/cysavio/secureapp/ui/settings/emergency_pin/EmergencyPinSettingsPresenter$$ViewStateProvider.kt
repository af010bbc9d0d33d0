/*
 * Supplies Moxy with the view state through which EmergencyPinSettingsPresenter's commands reach
 * its views.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.EmergencyPinSettingsViewState

/**
 * Gives Moxy a new EmergencyPinSettingsViewState for each EmergencyPinSettingsPresenter.
 */
class `EmergencyPinSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh instance per call keeps presenters from sharing queued commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return EmergencyPinSettingsViewState()
    }
}
