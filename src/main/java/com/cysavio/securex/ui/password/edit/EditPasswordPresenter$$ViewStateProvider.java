/*
 * Supplies Moxy with a new EditEntryViewState, which queues view commands for the presenter.
 */
package com.cysavio.securex.ui.password.edit;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import unnamed.EditEntryViewState;

public class EditPasswordPresenter$$ViewStateProvider
    extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new EditEntryViewState();
  }
}
