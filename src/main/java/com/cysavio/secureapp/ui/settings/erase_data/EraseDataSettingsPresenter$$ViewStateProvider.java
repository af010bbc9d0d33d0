/*
 * Supplies Moxy with a new EraseDataSettingsViewState on each call; it is the object that
 * EraseDataSettingsPresenter's view commands are routed through.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.EraseDataSettingsViewState;

public class EraseDataSettingsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EraseDataSettingsViewState();
    }
}
