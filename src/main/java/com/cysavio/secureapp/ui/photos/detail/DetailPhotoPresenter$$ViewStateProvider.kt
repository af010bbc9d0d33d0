package com.cysavio.secureapp.ui.photos.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.DetailPhotoViewState

/**
 * Gives Moxy a new DetailPhotoViewState for each DetailPhotoPresenter.
 */
class `DetailPhotoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DetailPhotoViewState()
    }
}
