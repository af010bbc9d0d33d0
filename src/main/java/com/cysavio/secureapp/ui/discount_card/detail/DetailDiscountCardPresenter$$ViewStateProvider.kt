/*
 * Supplies Moxy with a new DetailDiscountCardViewState on each getViewState call for this
 * presenter.
 */
package com.cysavio.secureapp.ui.discount_card.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.DetailDiscountCardViewState

class `DetailDiscountCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> {
        return DetailDiscountCardViewState()
    }
}
