/*
 * Supplies Moxy with a new SettingsViewState on each call; it is the object that
 * SettingsPresenter's view commands are routed through.
 */
package com.cysavio.secureapp.ui.settings.general;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.SettingsViewState;

public class SettingsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SettingsViewState();
    }
}
