package com.cysavio.secureapp.ui.photos.crop

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.CropImageViewState

/**
 * Gives Moxy a new CropImageViewState for each CropImagePresenter.
 */
class `CropImagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CropImageViewState()
    }
}
