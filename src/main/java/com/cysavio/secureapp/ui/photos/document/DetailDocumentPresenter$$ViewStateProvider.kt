package com.cysavio.secureapp.ui.photos.document

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PhotoListViewState

/**
 * Gives Moxy a new PhotoListViewState for each DetailDocumentPresenter.
 */
class `DetailDocumentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PhotoListViewState()
    }
}
