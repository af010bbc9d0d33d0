/*
 * Pages through the stages, one per continue click, then hands off to the next screen. The Stack
 * pops the last list element first, so the stages show in reverse order.
 */
package com.cysavio.secureapp.ui.start.promote

import moxy.MvpPresenter
import unnamed.PromoteScreenView
import unnamed.SubscriptionInteractor
import unnamed.TitleImageData
import java.util.Stack

class PromoteScreenPresenter(stagesList: List<TitleImageData>,
                             private val subscriptionInteractor: SubscriptionInteractor) : MvpPresenter<PromoteScreenView>() {

    private val remainingStages = Stack<TitleImageData>().also { it.addAll(stagesList) }

    fun onContinueClicked() {
        if (remainingStages.empty()) {
            viewState.finish2()
            if (!subscriptionInteractor.hasSubscription()) {
                viewState.dismiss()
            }
        } else {
            viewState.showData(remainingStages.pop())
        }

    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The list must not be empty, because pop on an empty Stack throws EmptyStackException.
        viewState.showData(remainingStages.pop())
    }
}
