package com.cysavio.secureapp.ui.sync.setup;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.SetupSyncViewState;

/**
 * Moxy creates a SetupSyncViewState here to queue and replay view commands.
 */
public class SyncPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SetupSyncViewState();
    }

}
