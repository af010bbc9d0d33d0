/*
 * Supplies Moxy with a BurglarInfoViewState as the view state for the scanned images presenter.
 */
package com.cysavio.secureapp.ui.photos.scanner.view

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.BurglarInfoViewState

class `ScannedImagesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BurglarInfoViewState()
    }
}
