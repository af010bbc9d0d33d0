/*
 * Supplies Moxy with a PasswordListViewState as the view state for PhotoSearchPresenter.
 */
package com.cysavio.secureapp.ui.photos.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PasswordListViewState

class `PhotoSearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PasswordListViewState()
    }
}
