/*
 * Gives Moxy the DocumentScannerViewState that backs each DocumentScannerPresenter's view.
 */
package com.cysavio.secureapp.ui.photos.scanner

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.DocumentScannerViewState

class `DocumentScannerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call builds a new instance, so no two presenters share one view state.
        return DocumentScannerViewState()
    }
}
