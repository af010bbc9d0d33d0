package com.cysavio.secureapp.ui.photos.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PhotoScreenViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
open class `PhotoListPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Builds a fresh PhotoScreenViewState on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PhotoScreenViewState()
    }
}
