/*
 * Gives the presenter a new MainScreenViewState on each call; Moxy sends getViewState() commands
 * through it to attached views.
 */
package com.cysavio.securex.ui.main;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.MainScreenViewState;

public class MainScreenPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainScreenViewState();
    }
}
