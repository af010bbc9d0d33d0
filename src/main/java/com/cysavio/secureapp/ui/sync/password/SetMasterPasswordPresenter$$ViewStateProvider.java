/*
 * Supplies a new SetMasterPasswordViewState on every getViewState call, for use with
 * SetMasterPasswordPresenter.
 */
package com.cysavio.secureapp.ui.sync.password;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.SetMasterPasswordViewState;

public class SetMasterPasswordPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SetMasterPasswordViewState();
  }
}
