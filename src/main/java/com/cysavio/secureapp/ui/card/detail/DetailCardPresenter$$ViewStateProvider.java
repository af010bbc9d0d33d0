/*
 * Supplies a new DetailCardViewState as the view state DetailCardPresenter issues its view
 * commands through.
 */
package com.cysavio.secureapp.ui.card.detail;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.DetailCardViewState;

public class DetailCardPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DetailCardViewState();
    }

}
