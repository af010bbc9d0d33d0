package com.cysavio.secureapp.ui.discount_card.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.NoteViewState

/**
 * Gives Moxy a new NoteViewState for each DiscountCardListPresenter.
 */
class `DiscountCardListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return NoteViewState()
    }
}
