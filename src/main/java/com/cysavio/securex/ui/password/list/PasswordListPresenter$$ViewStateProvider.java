/*
 * Supplies the view state for the password list presenter; each call to getViewState builds a new
 * ItemsViewState.
 */
package com.cysavio.securex.ui.password.list;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.ItemsViewState;

public class PasswordListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ItemsViewState();
    }
}
