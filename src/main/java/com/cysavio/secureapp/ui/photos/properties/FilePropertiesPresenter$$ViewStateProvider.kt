package com.cysavio.secureapp.ui.photos.properties

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.SelectionViewState

/**
 * Gives Moxy a new SelectionViewState for each FilePropertiesPresenter.
 */
class `FilePropertiesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SelectionViewState()
    }
}
