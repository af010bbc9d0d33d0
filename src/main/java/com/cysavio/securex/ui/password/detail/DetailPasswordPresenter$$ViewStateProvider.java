package com.cysavio.securex.ui.password.detail;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.DetailPasswordViewState;

/**
 * Moxy creates a DetailPasswordViewState here to queue and replay view commands.
 */
public class DetailPasswordPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DetailPasswordViewState();
    }

}
