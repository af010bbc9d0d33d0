/*
 * Supplies the Moxy view state for CardListPresenter; each call to getViewState builds a new
 * ItemsViewState2.
 */
package com.cysavio.secureapp.ui.card.list;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.ItemsViewState2;

public class CardListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ItemsViewState2();
    }
}
