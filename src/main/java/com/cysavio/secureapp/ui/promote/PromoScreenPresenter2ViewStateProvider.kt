/*
 * Gives Moxy a new PromoScreenPresenter2ViewState each time a view state is requested.
 */
package com.cysavio.secureapp.ui.promote

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PromoScreenPresenter2ViewState

class `PromoScreenPresenter2$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PromoScreenPresenter2ViewState()
}
