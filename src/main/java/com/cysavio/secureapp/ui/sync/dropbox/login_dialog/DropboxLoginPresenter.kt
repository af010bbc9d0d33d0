package com.cysavio.secureapp.ui.sync.dropbox.login_dialog

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import com.dropbox.core.oauth.DbxCredential
import io.reactivex.rxjava3.core.Scheduler
import moxy.InjectViewState
import unnamed.DropboxLoginInteractor
import unnamed.DropboxLoginView
import unnamed.ErrorParser

/**
 * The Dropbox sign-in dialog: the sign-in runs in the Dropbox SDK's own screen; the credential it
 * returns links the vault's sync to that account.
 */
@InjectViewState
class DropboxLoginPresenter(
    private val dropboxLoginInteractor: DropboxLoginInteractor,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<DropboxLoginView>(uiScheduler, errorParser) {

    /**
     * Set while the SDK's sign-in screen is open, so a credential is only taken after the user
     * asked for it.
     */
    private var authStarted = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProgress(false)
    }

    fun onLoginClicked() {
        authStarted = true
        viewState.startDropboxAuth()
    }

    /**
     * The dialog came back from the sign-in; [credential] is null when the user cancelled it.
     */
    fun onAuthFinished(credential: DbxCredential?) {
        if (!authStarted) {
            return
        }
        authStarted = false
        if (credential == null) {
            viewState.showProgress(false)
            return
        }
        viewState.showProgress(true)
        dropboxLoginInteractor.login(credential)
            .subscribeCompletable(viewState::closeWithSuccess) { error ->
                viewState.showProgress(false)
                viewState.showError(errorParser.parse(error))
            }
    }
}
