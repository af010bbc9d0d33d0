/*
 * Supplies Moxy with a new ImportViewState on each getViewState call for the edit presenter.
 */
package com.cysavio.secureapp.ui.discount_card.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ImportViewState

class `EditDiscountCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> {
        return ImportViewState()
    }
}
