/*
 * Supplies the view state that sits between DropboxLoginPresenter and its view, holding commands
 * for views that attach later.
 */
package com.cysavio.secureapp.ui.sync.dropbox.login_dialog

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.DropboxLoginViewState

/**
 * Gives Moxy a new DropboxLoginViewState for each DropboxLoginPresenter.
 */
class `DropboxLoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // A new instance per call keeps one presenter's queued commands away from another's.
        return DropboxLoginViewState()
    }
}
