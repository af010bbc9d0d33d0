package com.cysavio.secureapp.ui.start

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import io.reactivex.rxjava3.core.Scheduler
import moxy.InjectViewState
import unnamed.ErrorParser
import unnamed.RemoteControlSync
import unnamed.StartScreenInteractor
import unnamed.StartScreenInteractor.StartRoute
import unnamed.StartScreenView
import unnamed.SubscriptionInteractor

/**
 * The launch screen: it starts the remote config and purchase refresh the later screens read, then
 * routes to the PIN pad, the promote carousel or the main screen.
 */
@InjectViewState
class StartScreenPresenter(
    private val startScreenInteractor: StartScreenInteractor,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val remoteControlSync: RemoteControlSync,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<StartScreenView>(uiScheduler, errorParser) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        remoteControlSync.subscribeToRemoteControl()
        subscriptionInteractor.refresh()
        route()
    }

    private fun route() {
        startScreenInteractor.getStartRoute().subscribeMaybe(::onRoute) { error ->
            viewState.showError(errorParser.parse(error))
        }
    }

    private fun onRoute(route: StartRoute) {
        when (route) {
            StartRoute.PIN -> viewState.showPinPad()
            StartRoute.PROMOTE -> viewState.openPromoteScreen()
            StartRoute.MAIN -> viewState.openMainScreen()
        }
    }

    /**
     * The error's retry.
     */
    fun onRetryClicked() {
        route()
    }
}
