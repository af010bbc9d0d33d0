/*
 * Gives Moxy a new GeneratePasswordViewState, the object that the presenter's getViewState calls
 * go through.
 */
package com.cysavio.securex.ui.password.edit.generate;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.GeneratePasswordViewState;

public class GeneratePasswordPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new GeneratePasswordViewState();
  }
}
