/*
 * On first view attach the presenter pushes every subscription-enabled value to showPremiumButton;
 * toggleTheme only calls back into the view.
 */
package com.cysavio.secureapp.ui.about.about_ext

import com.cysavio.secureapp.ui.common.moxy.AppPresenter
import unnamed.ErrorParser
import unnamed.SubscriptionInteractor
import unnamed.SyncView
import io.reactivex.rxjava3.core.Scheduler

class AboutExtPresenter(
    private val subscriptionInteractor: SubscriptionInteractor,
    uiScheduler: Scheduler,
    errorParser: ErrorParser) : AppPresenter<SyncView>(uiScheduler, errorParser) {


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val subscription = subscriptionInteractor.subscriptionEnabledObservable

        subscription.subscribeObservable {
            viewState.showPremiumButton(it)
        }
    }

    /**
     * The view's hideSyncDialog performs the theme switch and activity recreation.
     */
    fun toggleTheme() {
        viewState.hideSyncDialog()
    }

}
