/*
 * Drives a promotional subscription screen. On first attach it subscribes to the subscription
 * state, a countdown timer, the product price and the remote settings, and then tells the
 * interactor the screen was shown. It pushes each result to the view state. Failures of the price
 * lookup go through onDefaultError. A purchase click hands the same billing item whose price was
 * shown back to the view to start the purchase.
 */
package com.cysavio.secureapp.ui.promote

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import moxy.InjectViewState
import unnamed.ActionsView
import unnamed.Analytics
import unnamed.BillingItem
import unnamed.ErrorParser
import unnamed.RemoteControlSync
import unnamed.SubscriptionInteractor
import io.reactivex.rxjava3.core.Scheduler

@InjectViewState
class PromoScreenPresenter2(
    private val subscriptionInteractor: SubscriptionInteractor,
    private val purchaseItem: BillingItem,
    private val remoteSettingsInteractor: RemoteControlSync,
    private val analytics: Analytics,
    uiScheduler: Scheduler,
    errorParser: ErrorParser
) : AppPresenter<ActionsView>(uiScheduler, errorParser) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The streams are subscribed before onPromoScreenShown is called and before the analytics
        // event is logged.
        observeScreenState()
        observeSubscriptionPrice()
        observeRemoteSettings()
        subscriptionInteractor.onPromoScreenShown()
        analytics.logEvent("present_screen_button_click")
    }

    private fun observeSubscriptionPrice() {
        subscriptionInteractor.getProductPrice(purchaseItem)
            .subscribeSingle(
                onNext = viewState::showSubscriptionPrice,
                onError = ::onDefaultError
            )
    }

    /**
     * Errors are turned into an ErrorCommand and shown as a message. They do not end the screen.
     */
    private fun onDefaultError(throwable: Throwable) {
        val errorInfo = errorParser.parse(throwable)
        viewState.showMessage(errorInfo)
    }

    private fun observeScreenState() {
        subscriptionInteractor
            .subscriptionEnabledObservable
            .subscribeObservable(::onSubscriptionStateReceived)

        // startWithItem(0L) sends 0 to the view at once, before the timer's first value. When the
        // timer completes, the cancellation event is logged.
        subscriptionInteractor
            .promoTimer()
            .doOnComplete { analytics.logEvent("present_screen_purchase_cancelled") }
            .startWithItem(0L)
            .subscribeObservable(viewState::showPromoteScree2RemainingSeconds)
    }

    private fun observeRemoteSettings() {
        remoteSettingsInteractor.remoteSettings()
            .subscribeObservable(viewState::applyRemoteSettings)
    }

    /**
     * Only true shows the loading state. False is ignored, so nothing here hides a loading
     * indicator that is already shown.
     */
    private fun onSubscriptionStateReceived(subscribeClicked: Boolean) {
        if (subscribeClicked) {
            viewState.showLoading()
        }
    }

    fun onPurchaseClicked() {
        viewState.startPurchase(purchaseItem)
    }
}
