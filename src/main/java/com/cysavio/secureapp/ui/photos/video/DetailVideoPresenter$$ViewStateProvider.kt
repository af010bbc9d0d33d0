/*
 * Supplies Moxy with a new PhotoDetailViewState each time a view state is requested for
 * DetailVideoPresenter.
 */
package com.cysavio.secureapp.ui.photos.video

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PhotoDetailViewState

class `DetailVideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PhotoDetailViewState()
    }
}
