/*
 * Gives Moxy a new SelectIconViewState, the object that getViewState calls go through.
 */
package com.cysavio.securex.ui.password.edit.select_icon;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.SelectIconViewState;

public class SelectIconPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SelectIconViewState();
  }
}
