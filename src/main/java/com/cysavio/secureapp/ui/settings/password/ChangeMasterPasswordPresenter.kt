package com.cysavio.secureapp.ui.settings.password

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import io.reactivex.rxjava3.core.Scheduler
import moxy.InjectViewState
import unnamed.ChangeMasterPasswordView
import unnamed.ErrorParser
import unnamed.ErrorType
import unnamed.MasterPasswordInteractor

/**
 * Sets or changes the master password. Opened from the settings it also asks for a sync run
 * afterwards ([syncOnComplete]); the sync setup screen, which opens it with false, runs its own.
 */
@InjectViewState
class ChangeMasterPasswordPresenter(
    private val syncOnComplete: Boolean,
    private val masterPasswordInteractor: MasterPasswordInteractor,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<ChangeMasterPasswordView>(uiScheduler, errorParser) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProgress(false)
        masterPasswordInteractor.isMasterPasswordSet()
            .subscribeMaybe(viewState::showMasterPasswordSet, ::showError)
    }

    /**
     * [oldPassword] is null while no master password is set.
     */
    fun onSaveClicked(oldPassword: String?, newPassword: String, repeatedPassword: String) {
        if (newPassword != repeatedPassword) {
            viewState.showPasswordsDiffer()
            return
        }
        viewState.showProgress(true)
        masterPasswordInteractor.changeMasterPassword(oldPassword, newPassword)
            .observeOn(uiScheduler)
            .doFinally { viewState.showProgress(false) }
            .subscribeCompletable(::onPasswordChanged, ::showError)
    }

    private fun onPasswordChanged() {
        if (syncOnComplete) {
            masterPasswordInteractor.syncContainer()
        }
        viewState.closeWithSuccess()
    }

    private fun showError(error: Throwable) {
        val command = errorParser.parse(error)
        if (command.type == ErrorType.VALIDATION) {
            viewState.showPasswordError(command)
        } else {
            viewState.showError(command)
        }
    }
}
